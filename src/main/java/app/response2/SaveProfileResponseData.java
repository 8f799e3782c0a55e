/*
 * Mutable holder backing SaveProfileResponse. build() returns the same object, so parsed results
 * stay mutable. equals accepts only exactly this class and compares id alone, with hashCode also
 * based on id.
 */
package app.response2;

public class SaveProfileResponseData implements SaveProfileResponse {
    Integer id;

    public SaveProfileResponseData() {
    }

    public SaveProfileResponseData(SaveProfileResponse saveProfileResponse) {
        copyFrom(saveProfileResponse);
    }

    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void copyFrom(SaveProfileResponse from) {
        // A null from throws; otherwise the Integer reference is shared.
        this.id = from.getId();
    }

    public SaveProfileResponseData build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SaveProfileResponse that = (SaveProfileResponse) o;
        // Two null ids count as equal.
        return !(getId() != null ? !getId().equals(that.getId()) : that.getId() != null);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return getId() != null ? getId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SaveProfileResponse{" + "id=" + id + "}";
    }
}
