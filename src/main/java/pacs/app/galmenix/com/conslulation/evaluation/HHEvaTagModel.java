/*
 * A plain data holder for one evaluation tag; getForStar in HHEvaTaglistModel matches on star.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

/**
 * One tag a rater can pick, offered for ratings of the given star count.
 */
public class HHEvaTagModel {
    public int id;
    public String name;
    public int star;
}
