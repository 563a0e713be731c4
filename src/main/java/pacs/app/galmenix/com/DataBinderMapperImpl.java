/*
 * Maps layout resource ids and root view tags to this package's binding classes for the data
 * binding framework that calls these overrides. layoutCodes first turns a layout id into a small
 * code from 1 to 43. The view's tag is then checked against the exact string expected for that
 * code, and only a match constructs the binding. LayoutTagIds maps the other way, from tag string
 * back to layout id, and BrIdNames turns numeric binding-variable ids into names. All three tables
 * are filled in static initializers and only read afterwards, so their per-layout entries must be
 * kept in step by hand.
 */
package pacs.app.galmenix.com;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.binding.ActivityConsultationCreateBindingImpl;
import pacs.app.galmenix.com.binding.ActivityHhfindPasswordBindingImpl;
import pacs.app.galmenix.com.binding.ActivityHhpayBindingImpl;
import pacs.app.galmenix.com.binding.ActivityHhreceiptBinding;
import pacs.app.galmenix.com.binding.ActivityHhuserInfoBinding;
import pacs.app.galmenix.com.binding.ActivityLoginBindingImpl;
import pacs.app.galmenix.com.binding.ActivityRegisterBinding;
import pacs.app.galmenix.com.binding.CreateConsultBindingImpl;
import pacs.app.galmenix.com.binding.CreateHeaderInfoBindingImpl;
import pacs.app.galmenix.com.binding.CreateTextInfoBindingImpl;
import pacs.app.galmenix.com.binding.DicomViewBindingImpl;
import pacs.app.galmenix.com.binding.ExpertDetailPriceBindingImpl;
import pacs.app.galmenix.com.binding.ExpertInfoHeaderBindingImpl;
import pacs.app.galmenix.com.binding.ExpertInfoViewBindingImpl;
import pacs.app.galmenix.com.binding.ExpertTypeViewBindingImpl;
import pacs.app.galmenix.com.binding.FeedbackBinding;
import pacs.app.galmenix.com.binding.EvaluationActivityBindingImpl;
import pacs.app.galmenix.com.binding.GeneEditBinding;
import pacs.app.galmenix.com.binding.GeneItemBindingImpl;
import pacs.app.galmenix.com.binding.HHGeneInfoBinding;
import pacs.app.galmenix.com.binding.HHThumbnailViewBindingImpl;
import pacs.app.galmenix.com.binding.HhConsulationItemUrlBindingImpl;
import pacs.app.galmenix.com.binding.HhCreateCheckboxViewBinding;
import pacs.app.galmenix.com.binding.HhCreateFeidaoInfoViewBinding;
import pacs.app.galmenix.com.binding.HhDicomLoadingLayoutBinding;
import pacs.app.galmenix.com.binding.HhDicomParamChildViewBinding;
import pacs.app.galmenix.com.binding.HhDicomTimeNumberBinding;
import pacs.app.galmenix.com.binding.HhPriceViewBindingImpl;
import pacs.app.galmenix.com.binding.HhSelectDicomBindingImpl;
import pacs.app.galmenix.com.binding.ImmunoSelectedViewBindingImpl;
import pacs.app.galmenix.com.binding.InsuranceFormBinding;
import pacs.app.galmenix.com.binding.ItemInfoBindingImpl;
import pacs.app.galmenix.com.binding.PathologyInfoBindingImpl;
import pacs.app.galmenix.com.binding.PatientInfoBindingImpl;
import pacs.app.galmenix.com.binding.PhotoBindingImpl;
import pacs.app.galmenix.com.binding.PhotoTextBindingImpl;
import pacs.app.galmenix.com.binding.TimeRangeViewBindingImpl;
import pacs.app.galmenix.com.binding.UploadImageListItemBindingImpl;
import pacs.app.galmenix.com.binding.UserActivityBinding;
import pacs.app.galmenix.com.binding.UserHeaderBindingImpl;
import pacs.app.galmenix.com.binding.UserMoreBindingImpl;
import pacs.app.galmenix.com.binding.VisitFormBinding;
import pacs.app.galmenix.com.binding.WalletBinding;

/**
 * Each layout known here appears in three places: a layoutCodes entry, a switch case in the
 * single-view getDataBinder, and a LayoutTagIds entry. Leaving one out makes that layout produce a
 * null binding or a 0 layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the switch codes 1 to 43. SparseIntArray.get returns 0
   * for a missing key, which is why no layout uses code 0 and why callers test for a code greater
   * than zero.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(43);

  static {
    // Codes follow the order of these puts and must equal the case labels below; for example
    // activity_login is code 12, which is handled by case 12.
    layoutCodes.put(R.layout.activity_edit_password, 1);
    layoutCodes.put(R.layout.activity_hhconsulation_feedback, 2);
    layoutCodes.put(R.layout.activity_hhedit_user, 3);
    layoutCodes.put(R.layout.activity_hhevaluation, 4);
    layoutCodes.put(R.layout.activity_hhfind_password, 5);
    layoutCodes.put(R.layout.activity_hhpay, 6);
    layoutCodes.put(R.layout.activity_hhreceipt, 7);
    layoutCodes.put(R.layout.activity_hhuser_info, 8);
    layoutCodes.put(R.layout.activity_hhuser_registe, 9);
    layoutCodes.put(R.layout.activity_hhvisit_confirm, 10);
    layoutCodes.put(R.layout.activity_insurance_layout, 11);
    layoutCodes.put(R.layout.activity_login, 12);
    layoutCodes.put(R.layout.hh_consulation_item_url, 13);
    layoutCodes.put(R.layout.hh_create_checkbox_view, 14);
    layoutCodes.put(R.layout.hh_create_feidao_info_view, 15);
    layoutCodes.put(R.layout.hh_create_gene_info, 16);
    layoutCodes.put(R.layout.hh_create_gene_item_view, 17);
    layoutCodes.put(R.layout.hh_create_gene_simple_info, 18);
    layoutCodes.put(R.layout.hh_create_header_info, 19);
    layoutCodes.put(R.layout.hh_create_immuno_item_info_view, 20);
    layoutCodes.put(R.layout.hh_create_item_info, 21);
    layoutCodes.put(R.layout.hh_create_pathology_info, 22);
    layoutCodes.put(R.layout.hh_create_patient_info, 23);
    layoutCodes.put(R.layout.hh_create_photo, 24);
    layoutCodes.put(R.layout.hh_create_photo_text, 25);
    layoutCodes.put(R.layout.hh_create_text_info, 26);
    layoutCodes.put(R.layout.hh_create_time_range_view, 27);
    layoutCodes.put(R.layout.hh_dicom_loading_layout, 28);
    layoutCodes.put(R.layout.hh_dicom_param_child_view, 29);
    layoutCodes.put(R.layout.hh_dicom_time_number, 30);
    layoutCodes.put(R.layout.hh_dicom_window_view, 31);
    layoutCodes.put(R.layout.hh_expert_detail_price, 32);
    layoutCodes.put(R.layout.hh_expert_info_header, 33);
    layoutCodes.put(R.layout.hh_expert_info_view, 34);
    layoutCodes.put(R.layout.hh_expert_type_view, 35);
    layoutCodes.put(R.layout.hh_immuno_selected_view, 36);
    layoutCodes.put(R.layout.hh_price_view, 37);
    layoutCodes.put(R.layout.hh_select_dicom, 38);
    layoutCodes.put(R.layout.hh_select_dicom_upload_info, 39);
    layoutCodes.put(R.layout.hh_thumbnail_view, 40);
    layoutCodes.put(R.layout.hh_upload_image_list_item, 41);
    layoutCodes.put(R.layout.hh_user_header_layout, 42);
    layoutCodes.put(R.layout.hh_wallet_home_layout, 43);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not in
   * layoutCodes, a new binding when the tag matches, and throws otherwise; each call constructs a
   * fresh instance, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense code the switch uses; an unknown id yields 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Layouts not listed here skip the tag check entirely and fall through to the final null, so
    // the caller can treat them as not handled by this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read once, so every case compares the same object. A tag is required before any
      // case is tried, so a view with no tag fails even for a known layout.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one exact string of the form layout/<name>_0 and has no
      // fallback to other cases. A code with no matching label here would drop through to the
      // final null.
      switch(localizedLayoutId) {
        case 1: {
          // Calling equals on the literal keeps the comparison null-safe, although tag is already
          // known to be non-null at this point.
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new UserMoreBindingImpl(component, view);
          }
          // A known layout whose view carries a different tag is treated as an error rather than a
          // miss, so a mismatch surfaces at once instead of as a null binding.
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_hhconsulation_feedback_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhconsulation_feedback is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_hhedit_user_0".equals(tag)) {
            return new UserActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhedit_user is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_hhevaluation_0".equals(tag)) {
            return new EvaluationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhevaluation is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_hhfind_password_0".equals(tag)) {
            return new ActivityHhfindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhfind_password is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_hhpay_0".equals(tag)) {
            return new ActivityHhpayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhpay is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_hhreceipt_0".equals(tag)) {
            return new ActivityHhreceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhreceipt is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_hhuser_info_0".equals(tag)) {
            return new ActivityHhuserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhuser_info is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_hhuser_registe_0".equals(tag)) {
            return new ActivityRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhuser_registe is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_hhvisit_confirm_0".equals(tag)) {
            return new VisitFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhvisit_confirm is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_insurance_layout_0".equals(tag)) {
            return new InsuranceFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurance_layout is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_login gives code 12. A view tagged
        // layout/activity_login_0 gets an ActivityLoginBindingImpl, while a view tagged
        // layout/hh_price_view_0 throws here, even though that tag is valid for code 37.
        case 12: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/hh_consulation_item_url_0".equals(tag)) {
            return new HhConsulationItemUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_consulation_item_url is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/hh_create_checkbox_view_0".equals(tag)) {
            return new HhCreateCheckboxViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_checkbox_view is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/hh_create_feidao_info_view_0".equals(tag)) {
            return new HhCreateFeidaoInfoViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_feidao_info_view is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/hh_create_gene_info_0".equals(tag)) {
            return new HHGeneInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_info is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/hh_create_gene_item_view_0".equals(tag)) {
            return new GeneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_item_view is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/hh_create_gene_simple_info_0".equals(tag)) {
            return new GeneEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_simple_info is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/hh_create_header_info_0".equals(tag)) {
            return new CreateHeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_header_info is invalid. Received: " + tag);
        }
        // Cases differ only in the expected tag and the class constructed. Each returns a new
        // instance built from the given component and view.
        case 20: {
          if ("layout/hh_create_immuno_item_info_view_0".equals(tag)) {
            return new CreateConsultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_immuno_item_info_view is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/hh_create_item_info_0".equals(tag)) {
            return new ItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_item_info is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/hh_create_pathology_info_0".equals(tag)) {
            return new PathologyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_pathology_info is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/hh_create_patient_info_0".equals(tag)) {
            return new PatientInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_patient_info is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/hh_create_photo_0".equals(tag)) {
            return new PhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_photo is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/hh_create_photo_text_0".equals(tag)) {
            return new PhotoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_photo_text is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/hh_create_text_info_0".equals(tag)) {
            return new CreateTextInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_text_info is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/hh_create_time_range_view_0".equals(tag)) {
            return new TimeRangeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_time_range_view is invalid. Received: " + tag);
        }
        // Reordering these case blocks changes nothing, because only the numeric label selects
        // one; what must stay fixed is the code each label shares with layoutCodes.
        case 28: {
          if ("layout/hh_dicom_loading_layout_0".equals(tag)) {
            return new HhDicomLoadingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_loading_layout is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/hh_dicom_param_child_view_0".equals(tag)) {
            return new HhDicomParamChildViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_param_child_view is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/hh_dicom_time_number_0".equals(tag)) {
            return new HhDicomTimeNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_time_number is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/hh_dicom_window_view_0".equals(tag)) {
            return new DicomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_window_view is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/hh_expert_detail_price_0".equals(tag)) {
            return new ExpertDetailPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_detail_price is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/hh_expert_info_header_0".equals(tag)) {
            return new ExpertInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_info_header is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/hh_expert_info_view_0".equals(tag)) {
            return new ExpertInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_info_view is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/hh_expert_type_view_0".equals(tag)) {
            return new ExpertTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_type_view is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/hh_immuno_selected_view_0".equals(tag)) {
            return new ImmunoSelectedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_immuno_selected_view is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/hh_price_view_0".equals(tag)) {
            return new HhPriceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_price_view is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/hh_select_dicom_0".equals(tag)) {
            return new HhSelectDicomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_select_dicom is invalid. Received: " + tag);
        }
        // The class returned for a code is set only by its case body. Changing which binding a
        // layout uses means editing this return and nothing in the tables.
        case 39: {
          if ("layout/hh_select_dicom_upload_info_0".equals(tag)) {
            return new ActivityConsultationCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_select_dicom_upload_info is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/hh_thumbnail_view_0".equals(tag)) {
            return new HHThumbnailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_thumbnail_view is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/hh_upload_image_list_item_0".equals(tag)) {
            return new UploadImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_upload_image_list_item is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/hh_user_header_layout_0".equals(tag)) {
            return new UserHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_user_header_layout is invalid. Received: " + tag);
        }
        // Code 43 is the highest assigned, so a new layout would take code 44, both in layoutCodes
        // and as a new case label.
        case 43: {
          if ("layout/hh_wallet_home_layout_0".equals(tag)) {
            return new WalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_wallet_home_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutCodes (code 0), because every case from 1 to
    // 43 either returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. Only the first view's tag is
   * examined, and no tag string is compared against the expected names.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any table lookup, so it raises no
    // exception.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not known here and the tag
    // check is skipped.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // For a known layout, the first view must carry a tag or a RuntimeException is thrown,
      // matching the single-view rule.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Recovers a layout resource id from a root view's tag string. A null tag, or one missing from
   * LayoutTagIds, gives 0, the same not-found value layoutCodes uses; for example
   * layout/hh_price_view_0 gives R.layout.hh_price_view.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps the not-found result explicit instead of relying on the map's handling
    // of a null key.
    if (tag == null) {
      return 0;
    }
    // The lookup yields a boxed Integer, so absence shows as null. It is unboxed only after that
    // check, which avoids a NullPointerException on unknown tags.
    Integer tmpVal = LayoutTagIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through BrIdNames. Ids 0 to 9 are known, so for
   * example 1 gives loginModel; any other id gives null, because SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.brIdNames.get(id);
  }

  /**
   * Lists the other mappers to consult alongside this one. Here there is exactly one, from the
   * data binding base adapters library, and a new instance is created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class shares the simple name DataBinderMapperImpl
    // with this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the tag-to-layout table. As a nested static class, its map is built on the
   * first getLayoutId call rather than when DataBinderMapperImpl is loaded.
   */
  private static class LayoutTagIds {
    /**
     * Keys are the exact tag strings also tested in getDataBinder's cases, and values are R.layout
     * ids, the same keys layoutCodes uses. Both tables hold 43 entries.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(43);

    static {
      // Each tag here must match its case string character for character, or getLayoutId and
      // getDataBinder will disagree about which layout a view belongs to.
      layoutIdsByTag.put("layout/activity_edit_password_0", R.layout.activity_edit_password);
      layoutIdsByTag.put("layout/activity_hhconsulation_feedback_0", R.layout.activity_hhconsulation_feedback);
      layoutIdsByTag.put("layout/activity_hhedit_user_0", R.layout.activity_hhedit_user);
      layoutIdsByTag.put("layout/activity_hhevaluation_0", R.layout.activity_hhevaluation);
      layoutIdsByTag.put("layout/activity_hhfind_password_0", R.layout.activity_hhfind_password);
      layoutIdsByTag.put("layout/activity_hhpay_0", R.layout.activity_hhpay);
      layoutIdsByTag.put("layout/activity_hhreceipt_0", R.layout.activity_hhreceipt);
      layoutIdsByTag.put("layout/activity_hhuser_info_0", R.layout.activity_hhuser_info);
      layoutIdsByTag.put("layout/activity_hhuser_registe_0", R.layout.activity_hhuser_registe);
      layoutIdsByTag.put("layout/activity_hhvisit_confirm_0", R.layout.activity_hhvisit_confirm);
      layoutIdsByTag.put("layout/activity_insurance_layout_0", R.layout.activity_insurance_layout);
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/hh_consulation_item_url_0", R.layout.hh_consulation_item_url);
      layoutIdsByTag.put("layout/hh_create_checkbox_view_0", R.layout.hh_create_checkbox_view);
      layoutIdsByTag.put("layout/hh_create_feidao_info_view_0", R.layout.hh_create_feidao_info_view);
      layoutIdsByTag.put("layout/hh_create_gene_info_0", R.layout.hh_create_gene_info);
      layoutIdsByTag.put("layout/hh_create_gene_item_view_0", R.layout.hh_create_gene_item_view);
      layoutIdsByTag.put("layout/hh_create_gene_simple_info_0", R.layout.hh_create_gene_simple_info);
      layoutIdsByTag.put("layout/hh_create_header_info_0", R.layout.hh_create_header_info);
      layoutIdsByTag.put("layout/hh_create_immuno_item_info_view_0", R.layout.hh_create_immuno_item_info_view);
      layoutIdsByTag.put("layout/hh_create_item_info_0", R.layout.hh_create_item_info);
      layoutIdsByTag.put("layout/hh_create_pathology_info_0", R.layout.hh_create_pathology_info);
      layoutIdsByTag.put("layout/hh_create_patient_info_0", R.layout.hh_create_patient_info);
      layoutIdsByTag.put("layout/hh_create_photo_0", R.layout.hh_create_photo);
      layoutIdsByTag.put("layout/hh_create_photo_text_0", R.layout.hh_create_photo_text);
      layoutIdsByTag.put("layout/hh_create_text_info_0", R.layout.hh_create_text_info);
      layoutIdsByTag.put("layout/hh_create_time_range_view_0", R.layout.hh_create_time_range_view);
      layoutIdsByTag.put("layout/hh_dicom_loading_layout_0", R.layout.hh_dicom_loading_layout);
      layoutIdsByTag.put("layout/hh_dicom_param_child_view_0", R.layout.hh_dicom_param_child_view);
      layoutIdsByTag.put("layout/hh_dicom_time_number_0", R.layout.hh_dicom_time_number);
      layoutIdsByTag.put("layout/hh_dicom_window_view_0", R.layout.hh_dicom_window_view);
      layoutIdsByTag.put("layout/hh_expert_detail_price_0", R.layout.hh_expert_detail_price);
      layoutIdsByTag.put("layout/hh_expert_info_header_0", R.layout.hh_expert_info_header);
      layoutIdsByTag.put("layout/hh_expert_info_view_0", R.layout.hh_expert_info_view);
      layoutIdsByTag.put("layout/hh_expert_type_view_0", R.layout.hh_expert_type_view);
      layoutIdsByTag.put("layout/hh_immuno_selected_view_0", R.layout.hh_immuno_selected_view);
      layoutIdsByTag.put("layout/hh_price_view_0", R.layout.hh_price_view);
      layoutIdsByTag.put("layout/hh_select_dicom_0", R.layout.hh_select_dicom);
      layoutIdsByTag.put("layout/hh_select_dicom_upload_info_0", R.layout.hh_select_dicom_upload_info);
      layoutIdsByTag.put("layout/hh_thumbnail_view_0", R.layout.hh_thumbnail_view);
      layoutIdsByTag.put("layout/hh_upload_image_list_item_0", R.layout.hh_upload_image_list_item);
      layoutIdsByTag.put("layout/hh_user_header_layout_0", R.layout.hh_user_header_layout);
      layoutIdsByTag.put("layout/hh_wallet_home_layout_0", R.layout.hh_wallet_home_layout);
    }
  }

  /**
   * Holder for the binding-variable name table, likewise initialised only when convertBrIdToString
   * first reads it.
   */
  private static class BrIdNames {
    /**
     * Indexed by binding-variable id, starting at 0 with consecutive keys.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(11);

    static {
      // Ids 0 to 9 are filled in order. A new variable name takes the next free id, and any caller
      // of convertBrIdToString must pass that same number.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "loginModel");
      brIdNames.put(2, "textViewModel");
      brIdNames.put(3, "typeViewModel");
      brIdNames.put(4, "headerModel");
      brIdNames.put(5, "viewModel");
      brIdNames.put(6, "model");
      brIdNames.put(7, "loadingModel");
      brIdNames.put(8, "patientViewModel");
      brIdNames.put(9, "paramModel");
    }
  }
}
