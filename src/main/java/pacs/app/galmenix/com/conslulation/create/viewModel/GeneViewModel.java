/*
 * Keeps the consultation's gene items in an ObservableArrayList so bound views update when it
 * changes. Items come from JSON in the constructor or from updateDatas. The add button posts an
 * EventBus event carrying the list, and jsonStr serializes it back to JSON.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class GeneViewModel extends BaseObservable{
    public ObservableArrayList<HHGeneItemModel> items;

    public GeneViewModel(String json){
        items = new ObservableArrayList<>();
        if(!TextUtils.isEmpty(json)){
            // The TypeToken keeps the element type, so Gson builds HHGeneItemModel objects rather
            // than generic maps.
            Type types = new TypeToken<List<HHGeneItemModel>>(){}.getType();
            List<HHGeneItemModel> its = new Gson().fromJson(json,types);
            addItems(its);
        }
    }

    public View.OnClickListener addClickListener = this::onAddClick;

    private void onAddClick(View v){
        postGeneEvent();
    }

    private void addItems(List<HHGeneItemModel> models){
        items.addAll(models);
    }

    public void updateDatas(List<HHGeneItemModel> genes){
        // A null or empty list clears the items instead of adding nothing, so the result always
        // mirrors the argument.
        if(genes == null || genes.isEmpty()){
            items.clear();
            return;
        }
        items.clear();
        items.addAll(genes);
    }

    public void delete(int position){
        // position must be within the list, or remove throws IndexOutOfBoundsException.
        items.remove(position);
    }

    private void postGeneEvent(){
        // The gene event type tells subscribers this event concerns the gene list, which travels
        // as the payload.
        HHCreateEventData data = new HHCreateEventData(HHCreateEventType.gene,items);
        EventBus.getDefault().post(data);
    }

    public boolean canSubmit(){
        return items.size() > 0;
    }

    public String jsonStr(){
        // The declared type matches the field's runtime class, so Gson writes it as a plain JSON
        // array of items.
        Type types = new TypeToken<ObservableArrayList<HHGeneItemModel>>(){}.getType();
        return new Gson().toJson(items,types);
    }
}
