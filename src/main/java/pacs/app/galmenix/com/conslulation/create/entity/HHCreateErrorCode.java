/*
 * Error codes for the consultation create form. Components return one from getErrorCode, and
 * getErrorDes picks the Android string resource id of its message.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.R;

public enum HHCreateErrorCode {
    patientName,
    patientAge,
    patientSex,
    objective,
    currentDes,
    dicom,
    imageError,
    bingli,
    emptyData,
    feidao,
    patientNumber,
    gene,
    uploadVoice,
    immuno,
    time_rang,
    geneSampleType,
    geneSerialRegion,
    geneBloodSerial,
    geneOrganRegion,
    geneItems,
    /**
     * checkBox and radio have no case of their own in getErrorDes.
     */
    checkBox, radio,
    /**
     * Returned by components that have no specific error; it shares the generic message.
     */
    unkown;

    /**
     * Returns a resource id, not a string, so it must be resolved through Android resources to get
     * text. Codes without a case, such as emptyData, checkBox, radio and unkown, fall to the
     * generic hh_create_error message.
     */
    public int getErrorDes() {
        switch (this) {
            case patientAge:
                return R.string.hh_create_error_age;
            case patientName:
                return R.string.hh_create_error_name;
            case patientSex:
                return R.string.hh_create_error_sex;
            case objective:
                return R.string.hh_create_error_objective;
            case currentDes:
                return R.string.hh_create_error_current;
            case dicom:
                return R.string.hh_create_error_dicom;
            case bingli:
                return R.string.hh_create_error_bingli;
            case imageError:
                return R.string.hh_create_error_image;
            case feidao:
                return R.string.hh_create_error_feidao;
            case patientNumber:
                return R.string.hh_create_error_patientnumber;
            case gene:
                return R.string.hh_create_error_gene;
            case uploadVoice:
                // uploadVoice uses the voice upload message, whose resource name lacks the error
                // prefix.
                return R.string.hh_create_voice_upload;
            case immuno:
                return R.string.hh_create_error_immuno;
            case time_rang:
                return R.string.hh_create_error_time_rang;
            case geneSampleType:
                return R.string.hh_create_error_null_gene_sample_type;
            case geneSerialRegion:
                return R.string.hh_create_error_null_serial_region;
            case geneBloodSerial:
                return R.string.hh_create_error_null_blood_serial;
            case geneOrganRegion:
                return R.string.hh_create_error_null_organ;
            case geneItems:
                return R.string.hh_create_error_null_gene_items;
            default:
                return R.string.hh_create_error;
        }
    }
}
