/*
 * Shows a mixed list of study header rows and series thumbnail rows, and keeps one series row
 * highlighted. The row kind comes from each item's type field: getItemViewType returns it,
 * onCreateViewHolder picks a layout and holder from it, and onBindViewHolder casts the holder and
 * binds by it. The highlighted series is held as a string id in selectedId. updateSelectId sets it
 * from outside, and a row click sets it from the item's createId() and reports the item to the
 * OnSeriesSelectedListener. Either change redraws the whole list so the highlight moves.
 */
package pacs.app.galmenix.com.dicom.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.model.DicomSeriesItem;
import pacs.app.galmenix.com.uikit.adapter.BaseListAdapter;

public class DicomSeriesAdapter extends BaseListAdapter<DicomSeriesItem> {
    /**
     * Null until the first series row is bound, updateSelectId is called or a series is clicked.
     * It is compared with each series item's createId() to choose the row colour.
     */
    private String selectedId;
    private OnSeriesSelectedListener listener;

    public DicomSeriesAdapter(ArrayList<DicomSeriesItem> items, OnSeriesSelectedListener listener) {
        super(items);
        this.listener = listener;
    }

    /**
     * Builds the id as "study/series"; for example study 2 and series 5 give "2/5". A full
     * data-set refresh is needed because both the old and the new highlighted rows must be
     * rebound.
     */
    public void updateSelectId(int study, int series) {
        selectedId = study + "/" + series;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a series row; anything else is a study row
        if (viewType != 1) {
            View study = LayoutInflater.from(parent.getContext()).inflate(R.layout.hh_dicom_study_info_item, parent, false);
            return createStudyViewHolder(study);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hh_dicom_series_info_item, parent, false);
        return createSeriesViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createStudyViewHolder(View view) {
        return new StudyViewHolder(view);
    }

    /**
     * Reports no header rows to the base list adapter.
     */
    @Override
    protected int getHeaderCount() {
        return 0;
    }


    protected RecyclerView.ViewHolder createSeriesViewHolder(View view) {
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DicomSeriesItem item = (DicomSeriesItem) getItem(position);
        // Type 1 is bound as a series and type 0 as a study. Each cast matches the holder that
        // onCreateViewHolder created for the same type. Any other type gets a study holder from
        // onCreateViewHolder but is not bound here.
        switch (item.type) {
            case 1:
                bindSeries(item, (SeriesViewHolder) holder);
                break;
            case 0:
                bindStudy(item, (StudyViewHolder) holder);
                break;
        }
    }

    private void bindSeries(DicomSeriesItem data, SeriesViewHolder holder) {
        Glide.with(holder.icon.getContext())
                .load(data.path)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                .into(holder.icon);
        holder.number.setText(String.valueOf(data.dcmCount));
        holder.layout.setOnClickListener((view) -> {
            onSeriesClick(data, view);
        });
        // With no selection yet, the first series row to be bound becomes the selected one, so
        // some row is always highlighted once a series is shown.
        if (selectedId == null) selectedId = data.createId();
        int color = TextUtils.equals(selectedId, data.createId()) ? ContextCompat.getColor(holder.layout.getContext(), R.color.hh_blue) : ContextCompat.getColor(holder.layout.getContext(), R.color.dicom_study_info_bg);
        holder.layout.setBackgroundColor(color);
    }

    /**
     * Reports studyIndex and orientation before moving the highlight. The listener from the
     * constructor must be non-null for a click to work.
     */
    private void onSeriesClick(DicomSeriesItem data, View view) {
        listener.onSelectedSeries(data.studyIndex, data.orientation);
        selectedId = data.createId();
        this.notifyDataSetChanged();
    }

    private void bindStudy(DicomSeriesItem data, StudyViewHolder holder) {
        holder.idView.setText(data.id);
        // The date is put into the dicom_date string resource rather than shown as it is.
        holder.dateView.setText(holder.dateView.getContext().getString(R.string.dicom_date, data.date));
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder receives.
     */
    @Override
    public int getItemViewType(int position) {
        return ((DicomSeriesItem) getItem(position)).type;
    }

    class StudyViewHolder extends RecyclerView.ViewHolder {

        public StudyViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.study_date);
            idView = (TextView) itemView.findViewById(R.id.study_id);
        }

        public TextView dateView;
        public TextView idView;
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        public SeriesViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.series_icon);
            number = (TextView) itemView.findViewById(R.id.number);
            layout = itemView.findViewById(R.id.series_layout);
        }

        public View layout;
        public TextView number;
        public ImageView icon;
    }

    public static interface OnSeriesSelectedListener {
        public void onSelectedSeries(int study, int series);
    }
}
