/*
 * Reuses every GeneEntity behavior but reports item type 14 instead of 13.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

public class GeneSampleEntity extends GeneEntity {
    public GeneSampleEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public int getItemType() {
        return 14;
    }
}
