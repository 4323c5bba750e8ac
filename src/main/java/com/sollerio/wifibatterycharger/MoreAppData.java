/*
 * Mutable holder for one more-apps entry, pairing a logo string with a link string; both stay null
 * until set.
 */
package com.sollerio.wifibatterycharger;

public class MoreAppData {
    private String logo;
    private String link;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
