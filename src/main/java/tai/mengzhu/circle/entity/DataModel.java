/*
 * Record that LitePal can store, that Java can serialize, and that can serve as a multi-type list
 * item whose view type is the type field. Each constructor fills a different subset of fields, and
 * the fields it skips keep their Java defaults.
 */
package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable, MultiItemEntity {
    public String title, img1, img2, img3, content;
    public int type, difficulty, icon;

    public DataModel(String title, int difficulty) {
        this.title = title;
        this.difficulty = difficulty;
    }

    public DataModel(String title, int icon, int difficulty) {
        this.title = title;
        this.icon = icon;
        this.difficulty = difficulty;
    }


    public DataModel(String title, String img1, String img2, String img3, String content, int type) {
        this.title = title;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.content = content;
        this.type = type;
    }

    /**
     * The six-argument constructor is the only one that sets type, so objects from the other two
     * constructors report item type 0.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
