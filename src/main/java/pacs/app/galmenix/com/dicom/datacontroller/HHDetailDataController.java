/*
 * Loads one order's study detail and turns it into lists and per-series view models for the
 * viewer. requestDetail fetches the data through the base controller, and bindData must then run
 * to copy mData into mModel and build the flat study list. Until bindData runs, mModel is null and
 * the getters return empty lists, 0 or blank view models. requestLocalizers is a separate Volley
 * request whose result is kept in mLocalizerDatas for haveLocalizerData and other readers.
 */
package pacs.app.galmenix.com.dicom.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.ErrorMessages;
import app.galmenix.com.hhsdk.net.GsonRequest;
import app.galmenix.com.hhsdk.net.RequestQueueHolder;

import com.android.volley.VolleyError;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

import pacs.app.galmenix.com.dicom.WindowLevel;
import pacs.app.galmenix.com.dicom.model.DicomSeriesItem;
import pacs.app.galmenix.com.dicom.model.HHDicomDetailModel;
import pacs.app.galmenix.com.dicom.model.HHDicomLocalizerModel;
import pacs.app.galmenix.com.dicom.model.HHDicomSeriesModel;
import pacs.app.galmenix.com.dicom.model.HHDicomStudyModel;
import pacs.app.galmenix.com.dicom.model.HHDsaVideo;
import pacs.app.galmenix.com.dicom.request.DetailRequest;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.request.LocalizerRequest;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;
import pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo;

public class HHDetailDataController extends HHDataController<HHDicomDetailModel> {
    private HHDicomRequestParam mRequestparam;
    private HHDicomDetailModel mModel;
    private ArrayList<DicomSeriesItem> mShowStudyInfo;

    public ArrayList<HHDicomLocalizerModel> mLocalizerDatas;
    public boolean showDsa;

    public HHDetailDataController(Context context, HHDicomRequestParam param) {
        super(context);
        this.mRequestparam = param;
    }

    public void requestDetail(ResultListener listener) {
        try {
            // The "listall" query uses mSelectedPath, which HHDicomDataController.forDetail sets
            // from the chosen home item; if building the request throws, the trace is printed,
            // nothing is sent and the listener is never called.
            DetailRequest request = new DetailRequest(mRequestparam.getRequestParams("listall", mRequestparam.mSelectedPath));
            request(request, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow a successful requestDetail, since it reads mData; convertStudyInfo depends on
     * mModel, so the assignment has to come first.
     */
    public void bindData() {
        mModel = mData;
        mShowStudyInfo = convertStudyInfo();
    }

    public ArrayList<DicomSeriesItem> getStudyViewModel() {
        return mShowStudyInfo;
    }

    public int getStudyNumber() {
        if (mModel != null) {
            return mModel.study.size();
        }
        return 0;
    }

    /**
     * Scans every study for DSA series with this id; break leaves only the inner loop, so if
     * studies 0 and 2 both hold a DSA series 7, both video lists are appended in study order.
     */
    public ArrayList<HHDsaVideo> getAllDsaUrl(int seriesId) {
        ArrayList<HHDsaVideo> list = new ArrayList<>();
        if (mModel != null) {
            Iterator<HHDicomStudyModel> it = mModel.study.iterator();
            while (it.hasNext()) {
                HHDicomStudyModel studyModel = it.next();
                Iterator<HHDicomSeriesModel> it2 = studyModel.series.iterator();
                while (it2.hasNext()) {
                    HHDicomSeriesModel seriesModel = it2.next();
                    if (seriesModel.isDsa() && seriesId == seriesModel.seriesid) {
                        list.addAll(seriesModel.video);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Indices are positions in mModel.study and that study's series list, as recorded in
     * DicomSeriesItem.studyIndex and orientation; out-of-range values throw, and the DSA check is
     * not applied here.
     */
    public ArrayList<HHDsaVideo> getAllDsaUrl(int studyIndex, int seriesIndex) {
        ArrayList<HHDsaVideo> list = Lists.newArrayList();
        if (mModel != null) {
            HHDicomStudyModel studyModel = mModel.study.get(studyIndex);
            HHDicomSeriesModel seriesModel = studyModel.series.get(seriesIndex);
            list.addAll(seriesModel.video);
        }
        return list;
    }

    public DicomWindowViewModel getDicomWindowVMByIndex(int studyIndex, int seriesIndex, Context context) {
        if (mModel != null) {
            HHDicomStudyModel studyModel = mModel.study.get(studyIndex);
            HHDicomSeriesModel seriesModel = studyModel.series.get(seriesIndex);
            // The study and series indices are then written into sliceSpacing and orientation of
            // the returned model.
            DicomWindowViewModel model = createWindowViewModel(context, studyModel, seriesModel);
            model.sliceSpacing = studyIndex;
            model.orientation = seriesIndex;
            return model;
        }
        return new DicomWindowViewModel(context);
    }

    private DicomWindowViewModel createWindowViewModel(Context context, HHDicomStudyModel studyModel, HHDicomSeriesModel seriesModel) {
        DicomWindowViewModel model = new DicomWindowViewModel(context);
        boolean isDsa = seriesModel.isDsa();
        // A DSA series gets only enabled, with no overlays, files or window values.
        if (isDsa) {
            model.enabled = true;
            return model;
        }
        // Non-DSA series get overlays, file lists and window values; the overlay text comes from
        // the detail model plus this study.
        model.localizerFileName = studyModel.getLocalizerName();
        model.spaceModels = seriesModel.dcmlist;
        OverlayInfo patientInfo = new OverlayInfo();
        patientInfo.titleValue.set(mModel.hospital);

        patientInfo.name.set(mModel.patient);
        patientInfo.unit.set(mModel.patientsex + mModel.patientage);
        patientInfo.description.set(studyModel.studydesc);
        patientInfo.visible = false;
        model.roiGroup.topRight.set(patientInfo);

        OverlayInfo dateInfo = new OverlayInfo();
        dateInfo.description.set(studyModel.studydate);
        dateInfo.visible = false;
        model.roiGroup.bottomRight.set(dateInfo);

        OverlayInfo bottomLeftInfo = new OverlayInfo();
        model.roiGroup.bottomLeft.set(bottomLeftInfo);

        model.fileNames = seriesModel.dcm;
        model.seriesId = mModel.getDicomDirInServer();
        OverlayInfo topLeftInfo = new OverlayInfo();
        model.roiGroup.topLeft.set(topLeftInfo);

        model.seriesNumber = seriesModel.seriesid;
        boolean normalSize = !seriesModel.isSuperSizeFile();
        // havedcm 1 on a normal-size series gives loadable and cached; havedcm 2 gives cached but
        // not loadable; 0 gives neither.
        model.loadable = normalSize && studyModel.havedcm == 1;
        String key = createConfigKey(studyModel, seriesModel);
        // configKey and cached are set before initLoadingViewModel and the getCacheConfig lookup
        // run.
        model.viewModel.configKey = key;
        model.cached = studyModel.havedcm > 0;
        model.initLoadingViewModel();
        WindowLevel configLevel = model.viewModel.getCacheConfig();
        // A stored window for this key overrides the series' own ww/wl defaults.
        if (configLevel != null) {
            model.windowWidth = configLevel.width;
            model.windowLevel = configLevel.level;
        } else {
            model.windowWidth = seriesModel.ww;
            model.windowLevel = seriesModel.wl;
        }
        return model;
    }

    /**
     * Joins the non-null fields with no separators; hospital "H", patient "P", age "30", studyid
     * "S1", no instance id and series 5 give "HP30S15". mModel must be non-null; seriesid is
     * appended whenever seriesModel is non-null.
     */
    public String createConfigKey(HHDicomStudyModel studyModel, HHDicomSeriesModel seriesModel) {
        StringBuilder sb = new StringBuilder();
        if (mModel.hospital != null) {
            sb.append(mModel.hospital);
        }
        if (mModel.patient != null) {
            sb.append(mModel.patient);
        }
        if (mModel.patientage != null) {
            sb.append(mModel.patientage);
        }
        if (studyModel.studyid != null) {
            sb.append(studyModel.studyid);
        }
        if (studyModel.studyinstanceid != null) {
            sb.append(studyModel.studyinstanceid);
        }
        if (seriesModel != null) {
            sb.append(seriesModel.seriesid);
        }
        return sb.toString();
    }

    /**
     * Uses the first series of the first study, so a bound model needs at least one study with one
     * series or get(0) throws.
     */
    public DicomWindowViewModel getDicomWindowViewModel(Context context) {
        DicomWindowViewModel model = new DicomWindowViewModel(context);
        if (mModel != null) {
            HHDicomStudyModel studyModel = mModel.study.get(0);
            HHDicomSeriesModel seriesModel = studyModel.series.get(0);
            model = createWindowViewModel(context, studyModel, seriesModel);
        }
        return model;
    }

    public int getDefaultLoadSid() {
        if (mModel != null) {
            HHDicomStudyModel studyModel = mModel.study.get(0);
            HHDicomSeriesModel seriesModel = studyModel.series.get(0);
            return seriesModel.seriesid;
        }
        return 0;
    }

    /**
     * Builds a flat list where each study row (type 0) is followed by its series rows (type 1).
     * Each series row carries its study's index and its own index within the study. Two studies
     * with 2 and 1 series give 5 rows: S0, s0, s1, S1, s0.
     */
    public ArrayList<DicomSeriesItem> convertStudyInfo() {
        ArrayList<DicomSeriesItem> mShowStudyInfo = new ArrayList<>();
        if (mModel != null) {
            for (HHDicomStudyModel ds : mModel.study) {
                DicomSeriesItem study = new DicomSeriesItem();
                study.type = 0;
                study.id = ds.studyid;
                study.date = ds.studydate;
                mShowStudyInfo.add(study);
                int studyIndex = mModel.study.indexOf(ds);
                for (HHDicomSeriesModel ss : ds.series) {
                    DicomSeriesItem series = new DicomSeriesItem();
                    series.orientation = ds.series.indexOf(ss);
                    series.studyIndex = studyIndex;
                    series.type = 1;
                    series.path = ss.thumbnail;
                    // DSA series count their videos through getDsaNumber, other series their DICOM
                    // files through getDcmCount.
                    if (ss.isDsa()) {
                        series.dcmCount = ss.getDsaNumber();
                    } else {
                        series.dcmCount = ss.getDcmCount();
                    }
                    series.seriesid = ss.seriesid;
                    mShowStudyInfo.add(series);
                }
            }
        }
        return mShowStudyInfo;
    }

    public void requestLocalizers(String studyId, final Context context, final ResultListener listener) {
        mRequestparam.getLocalizerParams(studyId);
        LocalizerRequest request = new LocalizerRequest(mRequestparam.getLocalizerParams(studyId));
        // Success stores the list and reports true with no message; failure reports false with the
        // message ErrorMessages derives from the Volley error.
        GsonRequest<ArrayList<HHDicomLocalizerModel>> gsonRequest = new GsonRequest<>(request, list -> onLocalizersLoaded(listener, list), error -> onLocalizerError(listener, error));
        RequestQueueHolder.getApplactionQueue(context).add(gsonRequest);
    }

    private void onLocalizersLoaded(ResultListener listener, ArrayList<HHDicomLocalizerModel> data) {
        mLocalizerDatas = data;
        listener.onResult(true, null);
    }

    private static void onLocalizerError(ResultListener listener, VolleyError error) {
        listener.onResult(false, ErrorMessages.getMessage(error));
    }

    /**
     * False both before any localizer response and after an empty one.
     */
    public boolean haveLocalizerData() {
        return mLocalizerDatas != null && !mLocalizerDatas.isEmpty();
    }
}
