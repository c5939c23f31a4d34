/*
 * Holds the display values of one small list row. The constructor fixes five of them and the link
 * is set afterwards. equals and hashCode span all six, so rows can be compared and keyed by
 * content.
 */
package com.brivatix.dki.ancol.ui.component;

/**
 * One row of ListItemSmallViewContainer. The link set with setUrl is what a click on the row
 * reports.
 */
public class ListItemSmallData {

    private String imageUrl;
    private String title;
    private String subtitle;
    private String type;
    private String typeIconUrl;
    /**
     * The constructor does not take this value; it stays null until setUrl is called.
     */
    private String url;

    public ListItemSmallData(String imageUrl, String title, String subtitle, String type, String typeIconUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.typeIconUrl = typeIconUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The link is part of equals and hashCode, so set it before the item's hash is taken as an id;
     * setting it later changes that hash.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getTypeIconUrl() {
        return typeIconUrl;
    }

    /**
     * The hash is used as the Epoxy model id, so equal items share one id.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListItemSmallData)) {
            return false;
        }
        ListItemSmallData that = (ListItemSmallData) o;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (typeIconUrl != null ? !typeIconUrl.equals(that.typeIconUrl) : that.typeIconUrl != null) {
            return false;
        }
        // Two rows with the same text and images but different links are unequal; two null links
        // count as equal.
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // Null fields add 0. For example, a null imageUrl and a title of "A" give 31*0+65 = 65
        // after the second step.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (typeIconUrl != null ? typeIconUrl.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
