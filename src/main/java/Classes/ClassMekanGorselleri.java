/*
 * Pairs a gorselId int with a gorselUrl string in a mutable holder whose public fields also have
 * pass-through getters and setters.
 */
package Classes;

public class ClassMekanGorselleri {

    public int gorselId;
    public String gorselUrl;

    public int getGorselId() {
        return gorselId;
    }

    public void setGorselId(int gorselId) {
        this.gorselId = gorselId;
    }

    public String getGorselUrl() {
        return gorselUrl;
    }

    public void setGorselUrl(String gorselUrl) {
        this.gorselUrl = gorselUrl;
    }
}
