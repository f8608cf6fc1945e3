/*
 * Holds one image string, set at construction or left null.
 */
package tai.mengzhu.circle.entity;

public class BzModel {
    public String img;

    public BzModel() {
    }

    public BzModel(String img) {
        this.img = img;
    }
}
