/*
 * Wraps the discussion entries in one field, using the same entry type as an order's own ask
 * thread.
 */
package pacs.app.galmenix.com.conslulation.mdt.data;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;

/**
 * The MDT members' discussion of one order, oldest first.
 */
public class HHMdtTalkModel {
    public ArrayList<HHOrderAskModel> orderaskList;
}
