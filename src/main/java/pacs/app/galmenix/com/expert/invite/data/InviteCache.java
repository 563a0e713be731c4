/*
 * Keeps the numbers invited before, persisted through ObjectCache under the key "INVITE". addCache
 * reads the stored list, puts the number at the front unless it is empty or already present, and
 * writes the whole store back. getCacheList returns the list from a fresh read.
 */
package pacs.app.galmenix.com.expert.invite.data;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.cache.ObjectCache;

import java.util.ArrayList;

public class InviteCache {
    public static class InviteCacheStore{
        public ArrayList<String> cacheList = new ArrayList<>();

        /**
         * Newest numbers go to index 0. A duplicate is ignored rather than moved to the front, so
         * "a" then "b" then "a" leaves [b, a].
         */
        public void addCache(String number){
            if(TextUtils.isEmpty(number)){
                return;
            }

            for(String item:cacheList){
                if(TextUtils.equals(number,item)){
                    return;
                }
            }

            cacheList.add(0,number);
        }
    }

    /**
     * Any exception from reading, adding or writing is printed and swallowed, so a failed save is
     * not reported to the caller.
     */
    public static void addCache(String number){
        try {
            if(TextUtils.isEmpty(number)){
                return;
            }

            InviteCacheStore store = getCache();
            store.addCache(number);
            ObjectCache.put("INVITE", store);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Never null: a missing or unreadable store yields an empty list.
     */
    public static ArrayList<String> getCacheList(){
        return getCache().cacheList;
    }

    /**
     * Nothing stored yet, or a read that throws, yields a fresh empty store.
     */
    private static InviteCacheStore getCache(){
        try{
            InviteCacheStore store = ObjectCache.get("INVITE",InviteCacheStore.class);
            return store == null ? new InviteCacheStore() : store;
        }catch (Exception e){
            return new InviteCacheStore();
        }
    }
}
