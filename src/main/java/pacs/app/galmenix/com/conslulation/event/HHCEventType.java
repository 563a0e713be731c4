/*
 * The constants carry no values or methods, so adding one changes nothing here. Code that uses
 * ordinal() or name() would see the effect of a reorder or a rename.
 */
package pacs.app.galmenix.com.conslulation.event;

/**
 * The actions and notices carried by HHCEvent between the detail screens, their menus and the
 * message layer.
 */
public enum HHCEventType {
    None,
    Group,
    Pathology,
    Edit,
    HisInfo,
    Meter,
    Dicom,
    Pay,
    Cancel,
    Refuse,
    Reply,
    Discuss,
    Change,
    Invite,
    Feedback,
    More,
    Print,
    Resubmit,
    Fapiao,
    AutoRefresh,
    AddSup,
    EAddSup,
    DiscussSendSuccess,
    MDT_REPLY,
    MDT_REPLY_ASK,
    VideoMore,
    DoctorAsk,
    MdtNewMessage,
    Accept_Shuzhong,
    SetTime,
    StartVideo,
    Visit_Confirm,
    REJECT_wmp
}
