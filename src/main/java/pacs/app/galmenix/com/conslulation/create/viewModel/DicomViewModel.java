package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The DICOM component of the server template (ConsulationBuilder): nurse says the doctor's
 * hospital has a clerk who uploads studies from their exam data, json is the saved choice, and
 * yingxiangCode labels the study numbers.
 */
public class DicomViewModel extends DicomUploadViewModel {

    public DicomViewModel(boolean nurse, String json, String yingxiangCode) {
        super(nurse, json, yingxiangCode);
    }
}
