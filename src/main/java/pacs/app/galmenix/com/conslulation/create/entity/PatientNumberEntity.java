/*
 * Patient number component of item type 12 that reuses ContentEntity but needs content even when
 * not marked required, and always reports patientNumber.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

public class PatientNumberEntity extends ContentEntity {
    public PatientNumberEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean canSubmit() {
        return viewModel.haveContent();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
                return HHCreateErrorCode.patientNumber;
    }

    @Override
    public int getItemType() {
        return 12;
    }
}
