/*
 * Holds seven string fields that describe an installed app linked to an ad, with plain getters and
 * setters and value equality over all seven fields. equals, canEqual and hashCode all read the
 * fields through the getters, in declaration order. Two instances are equal when every field
 * matches under Objects.equals, nulls included, and equal instances produce the same hash.
 * toString joins the field values between decoded label strings.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.Objects;

/**
 * No field is validated, so any of them may be null; equals, hashCode and toString each accept
 * null fields without throwing.
 */
public class InstallAppData {
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    public String getInstallState() {
        String installState = this.installState;
        for (int i = 0; i < 10; i++) {}
        return installState;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdType() {
        String adType = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getFilePath() {
        String filePath = this.filePath;
        for (int i = 0; i < 10; i++) {}
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The identity check returns early. After that, the other object must be an InstallAppData and
     * must accept this one through its own canEqual. This lets a subclass that narrows canEqual
     * refuse equality in both directions, which keeps equals symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof InstallAppData)) return false;
        InstallAppData other = (InstallAppData) o;
        if(!other.canEqual(this)) {
            return false;
        }
        // Each field is compared with Objects.equals, so two null values count as equal and a null
        // never matches a non-null value.
        return Objects.equals(getInstallState(), other.getInstallState()) && Objects.equals(getAdType(), other.getAdType()) && Objects.equals(getAdPlacement(), other.getAdPlacement()) && Objects.equals(getAdResourceId(), other.getAdResourceId()) && Objects.equals(getAdSource(), other.getAdSource()) && Objects.equals(getFilePath(), other.getFilePath()) && Objects.equals(getPackageName(), other.getPackageName());
    }

    /**
     * Returns true for any InstallAppData, including subclasses; equals calls it on the other
     * object, not on this one.
     */
    protected boolean canEqual(Object other) {
        boolean rst = other instanceof InstallAppData;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rst;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result * 59 + h, where h is the field's hashCode and a
        // null field adds 43. Example with every field null: 1 becomes 1*59+43 = 102, then
        // 102*59+43 = 6061, and so on for seven rounds. Larger values wrap silently on int
        // overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $installState = this.getInstallState();
        result = result * PRIME + ($installState == null ? 43 : $installState.hashCode());
        final Object $adType = this.getAdType();
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        final Object $adPlacement = this.getAdPlacement();
        result = result * PRIME + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        final Object $adResourceId = this.getAdResourceId();
        result = result * PRIME + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        final Object $adSource = this.getAdSource();
        result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Puts a decoded label before each field value, in field order, and appends a closing
        // decoded string; a null field shows as the text null.
        return StringDecoder.decode("") + getInstallState() + StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getAdPlacement() + StringDecoder.decode("") + getAdResourceId() + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("") + getFilePath() + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("");
    }
}
