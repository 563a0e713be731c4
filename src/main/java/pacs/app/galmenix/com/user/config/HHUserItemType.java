/*
 * Lists the kinds of entries on the user screens, which the adapters check to pick a row's layout
 * and text.
 */
package pacs.app.galmenix.com.user.config;

public enum HHUserItemType {
    money,
    coupon,
    dicom,
    bingli,
    setting,
    online,
    sameHospital,
    about,
    feedback,
    password,
    cache,
    inner,
    broker,
    innerPathology,
    card,
    image,
    service

}
