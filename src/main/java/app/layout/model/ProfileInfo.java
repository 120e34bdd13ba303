/*
 * Immutable record of a profile's contact and location strings, its ProfileStatus and an int
 * version.
 */
package app.layout.model;

import profile.ProfileStatus;

public class ProfileInfo {
    public final String name;
    public final String email;
    public final String phone;
    public final String address;
    public final String region;
    public final ProfileStatus status;
    public final String title;
    public final String country;
    public final int version;

    /**
     * The parameter order differs from the field order: region comes seventh, after status and
     * title, so callers pass r before co.
     */
    public ProfileInfo(String n, String e, String p, String a, ProfileStatus s,
                       String t, String r, String co, int v) {
        this.name = n;
        this.email = e;
        this.phone = p;
        this.address = a;
        this.status = s;
        this.title = t;
        this.region = r;
        this.country = co;
        this.version = v;
    }
}
