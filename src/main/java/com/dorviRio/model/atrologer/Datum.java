/*
 * Holds one record decoded by Gson from a JSON object whose keys are mostly uppercase, such as
 * NAME, COST and DEVICEID, plus a few lowercase keys and a nested timing array of
 * AstrologerTimings. Every scalar value is kept as a String exactly as received, with no parsing
 * or checks. The object can be flattened into an Android Parcel by writeToParcel and rebuilt by
 * the Parcel constructor through CREATOR; those two methods share one fixed field order that
 * differs from declaration order, so any field added, removed or moved must change both in step.
 */
package com.dorviRio.model.atrologer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum implements Parcelable {

    /**
     * Each field takes its value from the JSON key named in its SerializedName, not from the Java
     * field name, so renaming a field leaves the JSON mapping unchanged while editing an
     * annotation string changes which key is read. Expose only has an effect when the Gson
     * instance is built to exclude fields without it.
     */
    @Expose
    @SerializedName("ID")
    private String iD;

    @Expose
    @SerializedName("NAME")
    private String nAME;

    @Expose
    @SerializedName("MOBILE")
    private String mOBILE;

    @Expose
    @SerializedName("EMAIL")
    private String eMAIL;

    @Expose
    @SerializedName("PASSWORD")
    private String pASSWORD;

    @Expose
    @SerializedName("DOB")
    private String dOB;

    @Expose
    @SerializedName("GENDER")
    private String gENDER;

    @Expose
    @SerializedName("COST")
    private String cOST;

    @Expose
    @SerializedName("CATEGORY")
    private String cATEGORY;

    @Expose
    @SerializedName("ORGANISATION")
    private String oRGANISATION;

    @Expose
    @SerializedName("ADDRESS")
    private String aDDRESS;

    @Expose
    @SerializedName("CITY")
    private String cITY;

    @Expose
    @SerializedName("STATE")
    private String sTATE;

    @Expose
    @SerializedName("PIN")
    private String pIN;

    @Expose
    @SerializedName("COUNTRY")
    private String cOUNTRY;

    @Expose
    @SerializedName("WEBSITE")
    private String wEBSITE;

    @Expose
    @SerializedName("VEDIC_ASTROLOGY")
    private String vEDICASTROLOGY;

    @Expose
    @SerializedName("NADI_ASTROLOGY")
    private String nADIASTROLOGY;

    @Expose
    @SerializedName("NUMEROLOGY")
    private String nUMEROLOGY;

    @Expose
    @SerializedName("SHUBH_MUHURAT")
    private String sHUBHMUHURAT;

    /**
     * This field alone keeps the key's uppercase and underscore spelling as its Java name; its
     * getter and setter sit after writeToParcel rather than with the others.
     */
    @Expose
    @SerializedName("TERO_CARD_READER")
    private String TERO_CARD_READER;

    @Expose
    @SerializedName("OTHER")
    private String oTHER;

    @Expose
    @SerializedName("NOTES")
    private String nOTES;

    @Expose
    @SerializedName("JOINING")
    private String jOINING;

    @Expose
    @SerializedName("DEVICEID")
    private String dEVICEID;

    @Expose
    @SerializedName("OTP")
    private String oTP;

    @Expose
    @SerializedName("ACTIVE")
    private String aCTIVE;

    @Expose
    @SerializedName("DELETED")
    private String dELETED;

    @Expose
    @SerializedName("QUESLIMIT")
    private String qUESLIMIT;

    /**
     * The JSON key thumb_image fills profilePic, so getProfilePic returns that key's value; in the
     * parcel it is written second, right after iD.
     */
    @Expose
    @SerializedName("thumb_image")
    private String profilePic;

    @Expose
    @SerializedName("profile_summary")
    private String profile_summary;

    /**
     * A single String rather than a list; the explicit null matches the default and is what the
     * no-argument constructor leaves in place.
     */
    @Expose
    @SerializedName("languages")
    private String languages = null;

    /**
     * Because Datum has a no-argument constructor, Gson keeps this initial 4.5 when the JSON has
     * no rating key; a value decoded from the JSON replaces it, and the Parcel constructor
     * overwrites it with whatever was written, null included.
     */
    @Expose
    @SerializedName("rating")
    private String rating = "4.5";

    @Expose
    @SerializedName("experience")
    private String experience;

    @Expose
    @SerializedName("loginstatus")
    private String loginstatus;

    @Expose
    @SerializedName("voip_id_astro")
    private String astroVoipId;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    /**
     * Decoded from the JSON array under timing into AstrologerTimings objects; it has no
     * initializer, so it stays null when Gson finds no timing key, while the Parcel constructor
     * always makes it a list.
     */
    @Expose
    @SerializedName("timing")
    private List<AstrologerTimings> timing;


    /**
     * Gson creates instances through this constructor, which is why the rating and languages
     * initializers take effect on decoding; every other field starts null.
     */
    public Datum() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them: iD, then profilePic, then the
     * uppercase fields, then profile_summary through deviceType, then the timing list, and rating
     * last. Parcel values carry no names, so a mismatch shifts later values into the wrong fields
     * or breaks the list read.
     */
    public Datum(Parcel in) {
        iD = in.readString();
        profilePic = in.readString();
        nAME = in.readString();
        mOBILE = in.readString();
        eMAIL = in.readString();
        pASSWORD = in.readString();
        dOB = in.readString();
        gENDER = in.readString();
        cOST = in.readString();
        cATEGORY = in.readString();
        oRGANISATION = in.readString();
        aDDRESS = in.readString();
        cITY = in.readString();
        sTATE = in.readString();
        pIN = in.readString();
        cOUNTRY = in.readString();
        wEBSITE = in.readString();
        vEDICASTROLOGY = in.readString();
        nADIASTROLOGY = in.readString();
        nUMEROLOGY = in.readString();
        sHUBHMUHURAT = in.readString();
        TERO_CARD_READER = in.readString();
        oTHER = in.readString();
        nOTES = in.readString();
        jOINING = in.readString();
        dEVICEID = in.readString();
        oTP = in.readString();
        aCTIVE = in.readString();
        dELETED = in.readString();
        qUESLIMIT = in.readString();
        profile_summary = in.readString();
        experience = in.readString();
        languages = in.readString();
        loginstatus = in.readString();
        astroVoipId = in.readString();
        deviceType = in.readString();
        // readList appends into the list it is given rather than returning one, so the list is
        // created first; after unparceling timing is therefore never null, at most empty.
        timing = new ArrayList<>();
        // Datum's own class loader is passed so the AstrologerTimings entries, stored with their
        // class names, can be located and rebuilt through their CREATOR.
        in.readList(timing, getClass().getClassLoader());
        // Rating comes after the list because writeToParcel writes it last; moving either line
        // alone misaligns the read.
        rating = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this public static CREATOR field to rebuild Datum
     * objects and typed arrays; createFromParcel defers entirely to the Parcel constructor.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the caller to
            // populate.
            return new Datum[size];
        }
    };

    /**
     * Accessors from here on store and return references directly, with no copy, trimming or
     * validation, and are named after the field spelling, so getNAME reads nAME and getID reads
     * iD.
     */
    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getNAME() {
        return nAME;
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    public String getMOBILE() {
        return mOBILE;
    }

    public void setMOBILE(String mOBILE) {
        this.mOBILE = mOBILE;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public String getPASSWORD() {
        return pASSWORD;
    }

    public void setPASSWORD(String pASSWORD) {
        this.pASSWORD = pASSWORD;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getGENDER() {
        return gENDER;
    }

    public void setGENDER(String gENDER) {
        this.gENDER = gENDER;
    }

    public String getCOST() {
        return cOST;
    }

    public void setCOST(String cOST) {
        this.cOST = cOST;
    }

    public String getCATEGORY() {
        return cATEGORY;
    }

    public void setCATEGORY(String cATEGORY) {
        this.cATEGORY = cATEGORY;
    }

    public String getORGANISATION() {
        return oRGANISATION;
    }

    public void setORGANISATION(String oRGANISATION) {
        this.oRGANISATION = oRGANISATION;
    }

    public String getADDRESS() {
        return aDDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    public String getSTATE() {
        return sTATE;
    }

    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    public String getPIN() {
        return pIN;
    }

    public void setPIN(String pIN) {
        this.pIN = pIN;
    }

    public String getCOUNTRY() {
        return cOUNTRY;
    }

    public void setCOUNTRY(String cOUNTRY) {
        this.cOUNTRY = cOUNTRY;
    }

    public String getWEBSITE() {
        return wEBSITE;
    }

    public void setWEBSITE(String wEBSITE) {
        this.wEBSITE = wEBSITE;
    }

    public String getVEDICASTROLOGY() {
        return vEDICASTROLOGY;
    }

    public void setVEDICASTROLOGY(String vEDICASTROLOGY) {
        this.vEDICASTROLOGY = vEDICASTROLOGY;
    }

    public String getNADIASTROLOGY() {
        return nADIASTROLOGY;
    }

    public void setNADIASTROLOGY(String nADIASTROLOGY) {
        this.nADIASTROLOGY = nADIASTROLOGY;
    }

    public String getNUMEROLOGY() {
        return nUMEROLOGY;
    }

    public void setNUMEROLOGY(String nUMEROLOGY) {
        this.nUMEROLOGY = nUMEROLOGY;
    }

    public String getSHUBHMUHURAT() {
        return sHUBHMUHURAT;
    }

    public void setSHUBHMUHURAT(String sHUBHMUHURAT) {
        this.sHUBHMUHURAT = sHUBHMUHURAT;
    }

    public String getOTHER() {
        return oTHER;
    }

    public void setOTHER(String oTHER) {
        this.oTHER = oTHER;
    }

    public String getNOTES() {
        return nOTES;
    }

    public void setNOTES(String nOTES) {
        this.nOTES = nOTES;
    }

    public String getJOINING() {
        return jOINING;
    }

    public void setJOINING(String jOINING) {
        this.jOINING = jOINING;
    }

    public String getDEVICEID() {
        return dEVICEID;
    }

    public void setDEVICEID(String dEVICEID) {
        this.dEVICEID = dEVICEID;
    }

    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public String getACTIVE() {
        return aCTIVE;
    }

    public void setACTIVE(String aCTIVE) {
        this.aCTIVE = aCTIVE;
    }

    public String getDELETED() {
        return dELETED;
    }

    public void setDELETED(String dELETED) {
        this.dELETED = dELETED;
    }

    public String getQUESLIMIT() {
        return qUESLIMIT;
    }

    public void setQUESLIMIT(String qUESLIMIT) {
        this.qUESLIMIT = qUESLIMIT;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProfile_summary() {
        return profile_summary;
    }

    public void setProfile_summary(String profile_summary) {
        this.profile_summary = profile_summary;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    /**
     * Returns 4.5 for an object from the no-argument constructor until it is set or decoded; after
     * unparceling it returns whatever was written, which may be null.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLoginstatus() {
        return loginstatus;
    }

    public void setLoginstatus(String loginstatus) {
        this.loginstatus = loginstatus;
    }

    public String getAstroVoipId() {
        return astroVoipId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setAstroVoipId(String astroVoipId) {
        this.astroVoipId = astroVoipId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Datum and in
     * any later writeToParcel.
     */
    public List<AstrologerTimings> getTiming() {
        return timing;
    }

    public void setTiming(List<AstrologerTimings> timing) {
        this.timing = timing;
    }

    /**
     * The flags argument i is not used. Fields go out in the same sequence the Parcel constructor
     * reads them; for example profilePic is second here even though it is declared near the end.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(iD);
        parcel.writeString(profilePic);
        parcel.writeString(nAME);
        parcel.writeString(mOBILE);
        parcel.writeString(eMAIL);
        parcel.writeString(pASSWORD);
        parcel.writeString(dOB);
        parcel.writeString(gENDER);
        parcel.writeString(cOST);
        parcel.writeString(cATEGORY);
        parcel.writeString(oRGANISATION);
        parcel.writeString(aDDRESS);
        parcel.writeString(cITY);
        parcel.writeString(sTATE);
        parcel.writeString(pIN);
        parcel.writeString(cOUNTRY);
        parcel.writeString(wEBSITE);
        parcel.writeString(vEDICASTROLOGY);
        parcel.writeString(nADIASTROLOGY);
        parcel.writeString(nUMEROLOGY);
        parcel.writeString(sHUBHMUHURAT);
        parcel.writeString(TERO_CARD_READER);
        parcel.writeString(oTHER);
        parcel.writeString(nOTES);
        parcel.writeString(jOINING);
        parcel.writeString(dEVICEID);
        parcel.writeString(oTP);
        parcel.writeString(aCTIVE);
        parcel.writeString(dELETED);
        parcel.writeString(qUESLIMIT);
        parcel.writeString(profile_summary);
        parcel.writeString(experience);
        parcel.writeString(languages);
        parcel.writeString(loginstatus);
        parcel.writeString(astroVoipId);
        parcel.writeString(deviceType);
        // writeList writes the element count and then each AstrologerTimings as a Parcelable value
        // with its class name, which in turn calls AstrologerTimings.writeToParcel; it must stay
        // between deviceType and rating to match the read side.
        parcel.writeList(timing);
        parcel.writeString(rating);
    }

    public String getTERO_CARD_READER() {
        return TERO_CARD_READER;
    }

    public void setTERO_CARD_READER(String TERO_CARD_READER) {
        this.TERO_CARD_READER = TERO_CARD_READER;
    }

    /**
     * Returns 0 because the parcel holds only strings and a list of objects that themselves write
     * only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
