/*
 * Item type 10 component holding a plain text string. It never changes, always passes submit
 * checks and reports unkown as its error.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

public class TextEntity extends ComponentEntity {
    public String text;

    public TextEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.unkown;
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public boolean canSubmit() {
        return true;
    }

    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public void resumeValueChange() {

    }
}
