/*
 * Doctor reply that carries DICOM content: the doctor body plus patientDirs and a fixed dicom
 * content type.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

public class PatientDicomSender extends DoctorMessageSender {
    /**
     * Must be set before the body is built, because ImmutableMap.Builder rejects a null value.
     */
    public String patientDirs;

    public PatientDicomSender(Context context, String orderId, String doctorId) {
        super(context, orderId, doctorId);
    }

    @Override
    public ImmutableMap<String, Object> getBody(int status) {
        ImmutableMap.Builder builder = getDoctorBody(status);
        builder.put("patientDirs", patientDirs);
        builder.put("contentType", "dicom");
        return builder.build();
    }
}
