/*
 * Holds an article item parsed from a JSON object and turns it back into JSON, Android parcels and
 * tag-filled display strings. The JSON constructor reads each field with its own default, and
 * createJsonObject writes the fields back under the same key constants. writeToParcel and
 * getFromParcel must keep the exact same field order, since the parcel carries values without
 * names. replaceTagsInString substitutes article placeholders such as [CONTENT], [COMMENTS] and
 * [MAP] before passing the string to the parent class. formatSubtitle picks a template from
 * settings or language strings and runs it through that substitution, and the subsections map
 * feeds CAT_ token replacement for one settings group.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.TokenSystem;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBArticle extends GBItem {

    private static final String TAG = GBArticle.class.getSimpleName();

    private static final long serialVersionUID = -5641738061932200301L;

    /**
     * Rebuilds articles from parcels through the private Parcel constructor, and creates typed
     * arrays for parcel lists of articles.
     */
    public static final Parcelable.Creator<GBArticle> CREATOR = new Parcelable.Creator<GBArticle>() {
        @Override
        public GBArticle createFromParcel(Parcel in) {
            return new GBArticle(in);
        }

        @Override
        public GBArticle[] newArray(int size) {
            return new GBArticle[size];
        }
    };

    /**
     * The JSON keys below are shared by the JSON constructor and createJsonObject, so a round trip
     * writes each value back under the key it was read from.
     */
    public static final String ARTICLE_NBCOMMENTS = "nbcomments";
    public static final String ARTICLE_COMMENTSENABLED = "commentsEnabled";

    public static final String ARTICLE_ISHEADLINE = "isHeadline";

    /**
     * L'URL de chargement des commentaires de l'article.
     */
    public static final String ARTICLE_COMMENTSURL = "commentsUrl";

    /**
     * L'URL de post de commentaire pour l'article.
     */
    public static final String ARTICLE_COMMENTSPOSTURL = "commentsPostUrl";

    /**
     * Le contenu de l'article
     */
    public static final String ARTICLE_CONTENT = "content";

    /**
     * L'URL de la miniature de l'article
     */
    public static final String ARTICLE_THUMBNAIL = "thumbnail";

    /**
     * L'URL de la large miniature de l'article
     */
    public static final String ARTICLE_LARGETHUMBNAIL = "largeThumbnail";

    /**
     * The original picture of the article.
     */
    public static final String ARTICLE_ORIGINALTHUMBNAIL = "originalThumbnail";

    /**
     * Le résumé de l'article
     */
    public static final String ARTICLE_SUMMARY = "summary";

    /**
     * Le sous-titre de l'article
     */
    public static final String ARTICLE_SUBTITLE = "subtitle";

    /**
     * La coordonnée latitude de l'article
     */
    public static final String ARTICLE_LATITUDE = "latitude";

    /**
     * La coordonnée longitude de l'article
     */
    public static final String ARTICLE_LONGITUDE = "longitude";

    /**
     * La leadin de la page
     */
    public static final String ARTICLE_LEADIN = "leadin";

    /**
     * Définit si l'article est featured dans la liste
     */
    public static final String ARTICLE_ISFEATURED = "isFeatured";

    /**
     * L'URL du template à utiliser
     */
    public static final String ARTICLE_CONTENTTEMPLATE = "contentTemplate";

    /**
     * Disqus URL
     */
    public static final String ARTICLE_DISQUSURL = "disqusUrl";
    /**
     * Disqus Identifier
     */
    public static final String ARTICLE_DISQUSIDENTIFIER = "disqusIdentifier";

    /**
     * The images of the article.
     */
    public static final String ARTICLE_IMAGES = "images";

    /**
     * The distance to the device of the article item.
     */
    public static final String ARTICLE_DISTANCE = "distance";

    /***
     * Subsections of the articles, organized by sections ID
     */
    public static final String ARTICLE_SUBSECTIONS = "subsections";

    /**
     * Le nombre de comments sur l'article
     */
    private int nbComments;

    /**
     * Indique si les comments sont autorisés
     */
    private boolean commentsEnabled;

    /**
     * L'URL de chargement des comments de l'article
     */
    private String commentsUrl;

    /**
     * L'URL de post de comment pour l'article
     */
    private String commentsPostUrl;

    /**
     * L'url de la miniature
     */
    private String thumbnail;

    /**
     * The large picture of the article.
     */
    private String largeThumbnail;

    /**
     * The original picture of the article.
     */
    private String originalThumbnail;

    /**
     * The summary of the article
     */
    private String summary;

    /**
     * Le sous-titre de l'article
     */
    private String subtitle;

    /**
     * The content of the article
     */
    private String content;

    /**
     * Kept as text exactly as received; hasValidCoordinates treats the pair as missing when either
     * is null or both are exactly "0".
     */
    private String latitude;
    private String longitude;

    /**
     * The JSON constructor defaults this to an empty string rather than null, as it does for
     * subtitle.
     */
    private String leadin;

    private String cta;

    /**
     * Kept as the raw JSON text rather than a boolean, and returned unchanged by getIsfeatured.
     */
    private String isFeatured;

    /**
     * Null when the key is absent or when its value is the literal text "null".
     */
    private String contentTemplate;

    /**
     * The disqus identifier of the article
     */
    private String disqusIdentifier;

    /**
     * Unlike the comment URLs, read with optString's empty-string default, so it is not null after
     * JSON parsing.
     */
    private String disqusUrl;

    /**
     * Tells wether the article is a HeadLine
     */
    private boolean isHeadline;

    /**
     * The list of the article images
     */
    private List<GBItemPhoto> images;

    /**
     * The distance between the device and the article's coordinates.
     */
    private String distance;

    private GBNativeAd mNativeAd;

    /**
     * Maps a section id to its list of subsection ids in JSON array order; processCatReplacement
     * uses only the first id of each list.
     */
    private Map<String, List<String>> subsections;

    /**
     * Constructeur basique
     */
    public GBArticle() {
        super();
        // Created empty so that writeToParcel, which calls size on this map directly, works for an
        // article built without JSON.
        subsections = new HashMap<>();
    }

    /**
     * Constructeur pour les parcels
     *
     * @param in Le parcelable
     */
    private GBArticle(Parcel in) {
        super(in);
    }

    /**
     * Constructeur depuis un JSONObject
     *
     * @param jsonObject L'objet JSON
     */
    public GBArticle(JSONObject jsonObject) {
        super(jsonObject);

        // optInt and optBoolean give 0 and false for missing or unparsable values.
        nbComments = jsonObject.optInt(ARTICLE_NBCOMMENTS);
        commentsEnabled = jsonObject.optBoolean(ARTICLE_COMMENTSENABLED);
        // Missing keys leave these fields null rather than empty.
        commentsUrl = jsonObject.optString(ARTICLE_COMMENTSURL, null);
        commentsPostUrl = jsonObject.optString(ARTICLE_COMMENTSPOSTURL, null);
        content = jsonObject.optString(ARTICLE_CONTENT, null);
        thumbnail = jsonObject.optString(ARTICLE_THUMBNAIL, null);
        largeThumbnail = retrieveStringValueFromJsonObject(jsonObject, ARTICLE_LARGETHUMBNAIL, null);
        originalThumbnail = retrieveStringValueFromJsonObject(jsonObject, ARTICLE_ORIGINALTHUMBNAIL, null);
        summary = jsonObject.optString(ARTICLE_SUMMARY, null);
        // Collapses every run of whitespace, including tabs and line breaks, into one space, e.g.
        // "One\n\n  two" becomes "One two".
        if (summary != null) {
            summary = summary.replaceAll("\\s+", " ");
        }
        // Subtitle and leadin default to "" so that replaceTagsInString can pass them straight to
        // replace.
        subtitle = jsonObject.optString(ARTICLE_SUBTITLE, "");
        latitude = jsonObject.optString(ARTICLE_LATITUDE, null);
        longitude = jsonObject.optString(ARTICLE_LONGITUDE, null);

        leadin = jsonObject.optString(ARTICLE_LEADIN, "");
        isFeatured = jsonObject.optString(ARTICLE_ISFEATURED, null);

        contentTemplate = jsonObject.optString(ARTICLE_CONTENTTEMPLATE, null);

        // The literal text "null" is treated the same as an absent template.
        if (contentTemplate != null && contentTemplate.contentEquals("null")) {
            contentTemplate = null;
        }

        // Literal keys equal to ARTICLE_DISQUSURL and ARTICLE_DISQUSIDENTIFIER, read with the
        // empty-string default, so both are non-null after parsing.
        disqusUrl = jsonObject.optString("disqusUrl");
        disqusIdentifier = jsonObject.optString("disqusIdentifier");

        // The list is always non-null after JSON parsing; array entries that are not objects are
        // skipped, and an entry missing url or id still yields a photo whose missing field is
        // null.
        images = new ArrayList<>();
        final JSONArray jsonImages = jsonObject.optJSONArray(ARTICLE_IMAGES);
        if (jsonImages != null) {
            for (int i = 0; i < jsonImages.length(); i++) {
                JSONObject imageItem = jsonImages.optJSONObject(i);
                if (imageItem != null) {
                    String photoUrl = imageItem.optString("url", null);
                    String photoId = imageItem.optString("id", null);
                    images.add(new GBItemPhoto(photoId, photoUrl));
                }
            }
        }

        // A numeric 1 (or the text "1") sets this, as does a boolean true.
        isHeadline = (jsonObject.optInt(ARTICLE_ISHEADLINE, 0) == 1) || jsonObject.optBoolean(ARTICLE_ISHEADLINE);

        // Kept as received text, null when absent.
        distance = jsonObject.optString(ARTICLE_DISTANCE, null);

        //Getting all subsections
        subsections = new HashMap<>();

        // Each key is a section id and each value an array of subsection ids; a key whose value is
        // not an array still gets an empty list, and each element is stored in its optString text
        // form.
        final JSONObject jsonSubsections = jsonObject.optJSONObject(ARTICLE_SUBSECTIONS);
        if (jsonSubsections != null) {
            Iterator<String> subsectionIt = jsonSubsections.keys();

            while (subsectionIt.hasNext()) {
                String sectionKey = subsectionIt.next();
                ArrayList<String> subsectionList = new ArrayList<>();
                JSONArray currentJsonArray = jsonSubsections.optJSONArray(sectionKey);
                if (currentJsonArray != null) {
                    for (int i = 0, count = currentJsonArray.length(); i < count; i++) {
                        subsectionList.add(currentJsonArray.optString(i));
                    }
                }

                subsections.put(sectionKey, subsectionList);
            }
        }
    }

    /**
     * Uses the singular language template only for exactly one comment and the plural one
     * otherwise, including zero, then fills [X]; with 3 comments the plural template's [X] becomes
     * "3".
     */
    private String getCommentsTagValue() {
        String retStr;
        if (nbComments != 1)
            retStr = Languages.getXComments().replace("[X]", String.valueOf(nbComments));
        else
            retStr = Languages.getXComment().replace("[X]", String.valueOf(nbComments));

        return retStr;
    }

    /**
     * Get the first subsections for a given section id
     *
     * @param catId The category id to look for
     * @return The first subsection id if one exist
     */
    private String getFirstSubsectionForSectionId(String catId) {

        // Returns an empty string both for an unknown section id and for one mapped to an empty
        // list.
        final List<String> catList = subsections.get(catId);
        if (catList != null && !catList.isEmpty()) {
            return catList.get(0);
        } else {
            return "";
        }
    }

    /**
     * Process the CAT ID tokens replacing via category id subsections.
     *
     * @param filledString The previously filled string
     * @return The string with all Category subsection ids filled.
     */
    private String processCatReplacement(String filledString) {

        // Builds one token per section, named CAT_ plus the section id, whose value is that
        // section's first subsection id; e.g. {"12": ["40", "41"]} gives CAT_12 the value "40".
        if (subsections != null && !subsections.isEmpty()) {
            Map<String, String> values = new HashMap<>();

            for (Map.Entry<String, List<String>> currentSpanshot : subsections.entrySet()) {
                values.put("CAT_" + currentSpanshot.getKey(), getFirstSubsectionForSectionId(currentSpanshot.getKey()));
            }

            filledString = TokenSystem.replaceGBAttributes(filledString, values);
        }

        //Removing all remaining empty tokens
        return TokenSystem.removeEmptyTokens(filledString);
    }


    /**
     * Adds the article fields, plus a type of "article", to the parent's JSON under the keys the
     * JSON constructor reads. Null fields passed to put remove the key in org.json, so they are
     * absent rather than null in the output. A JSONException stops adding the remaining fields and
     * is only logged, so the caller still gets the partly filled object.
     */
    @Override
    public JSONObject createJsonObject() {
        JSONObject jsonObject = super.createJsonObject();
        // Adding the article params
        try {
            jsonObject.put("type", "article");
            jsonObject.put(ARTICLE_NBCOMMENTS, nbComments);
            jsonObject.put(ARTICLE_COMMENTSENABLED, commentsEnabled);
            jsonObject.put(ARTICLE_COMMENTSURL, commentsUrl);
            jsonObject.put(ARTICLE_COMMENTSPOSTURL, commentsPostUrl);
            jsonObject.put(ARTICLE_CONTENT, content);
            jsonObject.put(ARTICLE_THUMBNAIL, thumbnail);
            jsonObject.put(ARTICLE_LARGETHUMBNAIL, largeThumbnail);
            jsonObject.put(ARTICLE_ORIGINALTHUMBNAIL, originalThumbnail);
            jsonObject.put(ARTICLE_SUMMARY, summary);
            jsonObject.put(ARTICLE_SUBTITLE, subtitle);
            jsonObject.put(ARTICLE_LATITUDE, latitude);
            jsonObject.put(ARTICLE_LONGITUDE, longitude);
            jsonObject.put(ARTICLE_LEADIN, leadin);
            jsonObject.put(ARTICLE_ISFEATURED, isFeatured);
            jsonObject.put(ARTICLE_CONTENTTEMPLATE, contentTemplate);
            jsonObject.put(ARTICLE_DISQUSURL, disqusUrl);
            jsonObject.put(ARTICLE_DISQUSIDENTIFIER, disqusIdentifier);
            // Written as a boolean, which the JSON constructor accepts again through optBoolean.
            jsonObject.put(ARTICLE_ISHEADLINE, isHeadline);
            jsonObject.put(ARTICLE_DISTANCE, distance);

            if (images != null) {
                JSONArray jsonArray = new JSONArray();

                for (GBItemPhoto photoItem : images) {
                    JSONObject jsonImage = new JSONObject();
                    jsonImage.put("url", photoItem.getUrl());
                    jsonImage.put("id", photoItem.getId());
                    jsonArray.put(jsonImage);
                }
                jsonObject.put(ARTICLE_IMAGES, jsonArray);
            }

            // Each subsection list becomes a JSON array under its section id, the same shape the
            // JSON constructor parses.
            if (subsections != null) {
                JSONObject jsonSubsections = new JSONObject();
                for (Map.Entry<String, List<String>> entry : subsections.entrySet()) {
                    jsonSubsections.put(entry.getKey(), new JSONArray(entry.getValue()));
                }
                jsonObject.put(ARTICLE_SUBSECTIONS, jsonSubsections);
            }
        } catch (JSONException e) {
            GBLog.important(TAG, "problem creating json");
        }

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Asks settings for a section-specific template for parentCatId, passing the general article
     * setting as the second argument, and falls back to the language default only when that
     * returns null; the chosen template then goes through replaceTagsInString.
     */
    public String formatSubtitle(String parentCatId) {
        String articlesubtitle = null;
        articlesubtitle = Settings.getGbsettingsSectionsInfoscontenttype(parentCatId, Settings.getGbsettingsArticleinfoscontenttype());
        if (articlesubtitle == null)
            articlesubtitle = Languages.getArticleSubtitle();

        return replaceTagsInString(articlesubtitle);
    }

    public String getCommentsPostUrl() {
        return commentsPostUrl;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentTemplate() {
        return contentTemplate;
    }

    public String getCta() {
        return cta;
    }

    public String getDisqusIdentifier() {
        return disqusIdentifier;
    }

    /**
     * Disqus URL
     *
     * @return The Disqus URL of the article
     */
    public String getDisqusUrl() {
        return disqusUrl;
    }

    /**
     * Get the distance value between the article and the user.
     * 
     * @return The distance value
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Reads the article fields after the parent's fields, in exactly the order writeToParcel
     * writes them; adding or moving a field in one method but not the other shifts every later
     * read.
     */
    @Override
    public void getFromParcel(Parcel in) {
        super.getFromParcel(in);

        nbComments = in.readInt();
        commentsEnabled = in.readByte() == 1;
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
        // Content travels as a length prefix followed by its bytes, or as length -1 alone when
        // null. It is decoded with the platform default charset, the same one getBytes uses when
        // writing.
        int len = in.readInt();
        // A negative length gives an empty buffer and skips the byte read, so a length of -1
        // yields null content and the following fields stay aligned.
        byte[] data = new byte[Math.max(len, 0)];
        if (len >= 0) in.readByteArray(data);
        content = len < 0 ? null : new String(data);

        thumbnail = in.readString();
        largeThumbnail = in.readString();
        originalThumbnail = in.readString();
        summary = in.readString();
        subtitle = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        leadin = in.readString();
        isFeatured = in.readString();
        contentTemplate = in.readString();
        disqusUrl = in.readString();
        disqusIdentifier = in.readString();
        images = in.createTypedArrayList(GBItemPhoto.CREATOR);
        // An absent list is replaced with an empty one, so getImages returns a non-null list after
        // parcel reading.
        if (images == null) images = new ArrayList<>();
        isHeadline = (in.readByte() == 1);
        distance = in.readString();

        //Reading subsections
        subsections = new HashMap<>();

        // This count tells how many section id and list pairs follow.
        int subsectionCount = in.readInt();

        for (int i = 0; i < subsectionCount; i++) {
            String catId = in.readString();
            List<String> subsectionList = new ArrayList<>();

            in.readList(subsectionList, List.class.getClassLoader());
            subsections.put(catId, subsectionList);
        }
    }

    public List<GBItemPhoto> getImages() {
        return images;
    }

    public String getIsfeatured() {
        return isFeatured;
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.ARTICLE;
    }

    /**
     * Falls back to thumbnail when no large picture was given, so it is null only when both are.
     */
    public String getLargeThumbnail() {
        return largeThumbnail == null ? thumbnail : largeThumbnail;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLeadin() {
        return leadin;
    }

    public String getLongitude() {
        return longitude;
    }

    public GBNativeAd getNativeAd() {
        return mNativeAd;
    }

    public int getNbComments() {
        return nbComments;
    }

    public String getOriginalThumbnail() {
        // Uses the original picture when Utils.isStringValid accepts it, otherwise the large
        // picture, which in turn falls back to thumbnail.
        return Utils.isStringValid(originalThumbnail) ? originalThumbnail : getLargeThumbnail();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * A summary at least nbChar long keeps its first nbChar - 1 characters plus "...", e.g. nbChar
     * 5 on "Hello world" gives "Hell..."; shorter summaries stay whole. Tabs and line breaks then
     * become single spaces, and a null summary yields one space. nbChar must be at least 1
     * whenever a non-null summary is that long, since substring runs to nbChar - 1.
     */
    public String getSummaryWithCesure(int nbChar) {
        if (summary == null) {
            return " ";
        } else {
            return (summary.length() >= nbChar ? (summary.substring(0, nbChar - 1).concat("...")) : summary).replaceAll("[\\t\\n\\r]+", " ");
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean hasValidCoordinates() {
        // Both values must be present, and only the exact pair "0","0" is rejected; "0.0" or a
        // single zero such as "0","2.35" still counts as valid.
        return latitude != null && longitude != null && (!latitude.contentEquals("0") || !longitude.contentEquals("0"));
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public boolean isHeadLine() {
        return isHeadline;
    }

    /**
     * Replaces the article tags first and then passes the string to the parent implementation for
     * its own tags. An exception in the article step is logged, and the parent step still runs on
     * whatever had been replaced by then.
     */
    @Override
    public String replaceTagsInString(String str) {
        try {
            str = str.replace("[CONTENT]", getContent() != null ? getContent() : "");
            str = str.replace("[COMMENTS]", getCommentsTagValue());
            str = str.replace("[NBCOMMENTS]", String.valueOf(nbComments));
            str = str.replace("[SUBTITLE]", getSubtitle());
            str = str.replace("[LEADIN]", getLeadin());
            str = str.replace("[SUMMARY]", getSummary() != null ? getSummary() : "");

            // [MAP] becomes a link to the coordinates wrapping a static map image centred on them
            // with a red marker, or an empty string when the coordinates are not valid.
            String gmaps_url = "";
            if (hasValidCoordinates()) {
                String lat = getLatitude();
                String lng = getLongitude();
                String zoom = "15";
                String imgsize = "600x300";
                String maptype = "roadmap";
                gmaps_url = "<a href=\"https://maps.google.com/maps?ll=" + lat + "," + lng + "&q=" + lat + "," + lng + "\">";
                gmaps_url += "<img src=\"https://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lng + "&markers=color:red%7C" + lat + "," + lng + "&zoom=" + zoom + "&size=" + imgsize + "&maptype=" + maptype + "&sensor=false\"></img>";
                gmaps_url += "</a>";
            }
            str = str.replace("[MAP]", gmaps_url);

            // For this settings group only, CAT_ tokens are filled from subsections and each
            // literal backslash followed by n becomes a real line break.
            if (Settings.isLaProvenceGroup()) {
                str = processCatReplacement(str);

                str = str.replace("\\n", "\n");
            }
        } catch (Exception e) {
            GBLog.important(TAG, e.getMessage());
        }

        str = super.replaceTagsInString(str);
        return str;
    }

    /**
     * Writes the parent's fields first, then the article fields in the order getFromParcel reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        super.writeToParcel(parcel, arg1);

        parcel.writeInt(nbComments);
        parcel.writeByte((byte) (commentsEnabled ? 1 : 0));
        parcel.writeString(commentsUrl);
        parcel.writeString(commentsPostUrl);

        // Content is encoded with the platform default charset; null is written as length -1.
        byte[] data = content != null ? content.getBytes() : null;
        parcel.writeInt(data != null ? data.length : -1);
        if (data != null) parcel.writeByteArray(data);

        parcel.writeString(thumbnail);
        parcel.writeString(largeThumbnail);
        parcel.writeString(originalThumbnail);
        parcel.writeString(summary);
        parcel.writeString(subtitle);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(leadin);
        parcel.writeString(isFeatured);
        parcel.writeString(contentTemplate);
        parcel.writeString(disqusUrl);
        parcel.writeString(disqusIdentifier);
        parcel.writeTypedList(images);
        parcel.writeByte((byte) (isHeadline ? 1 : 0));
        parcel.writeString(distance);

        //Writing subsections
        int subsectionCount = subsections.size();
        // The entry count goes first so getFromParcel knows how many id and list pairs to read.
        parcel.writeInt(subsectionCount);

        // The write order follows HashMap iteration; the reader rebuilds a HashMap, so the order
        // does not affect lookups.
        for (Map.Entry<String, List<String>> currentSubsection : subsections.entrySet()) {
            parcel.writeString(currentSubsection.getKey());
            parcel.writeList(currentSubsection.getValue());
        }
    }
}
