/*
 * Quiz question with four answer options and a correct-answer string, which LitePal can store and
 * Java can serialize. The question kind is derived from the data. isJudge is true when the third
 * and fourth options are empty. isSingle and isMulti are true when Type equals 2 or 3. getData
 * builds a fixed sample set in memory.
 */
package tai.mengzhu.circle.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class QueEntity extends LitePalSupport implements Serializable {
    public int ID, Type;
    public String Question, img, An1, An2, An3, An4, AnswerTrue;

    public QueEntity() {

    }

    /**
     * Type is not assigned here and stays 0, so isSingle and isMulti both return false for objects
     * built this way.
     */
    public QueEntity(int id, String img, String que, String an1, String an2, String an3, String an4, String an) {
        ID = id;
        this.img = img;
        Question = que;
        An1 = an1;
        An2 = an2;
        An3 = an3;
        An4 = an4;
        AnswerTrue = an;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way. An entity from the no-argument
     * constructor has every option null, so it reports true here.
     */
    public boolean isJudge() {
        return TextUtils.isEmpty(An3) && TextUtils.isEmpty(An4);
    }

    /**
     * Reads Type only. For example, Type 2 gives true here and false from isMulti, and Type 0
     * gives false from both.
     */
    public boolean isSingle() {
        return 2 == Type;
    }

    public boolean isMulti() {
        return 3 == Type;
    }

    public String getAnswerTrue() {
        return AnswerTrue;
    }

    public void setAnswerTrue(String answerTrue) {
        AnswerTrue = answerTrue;
    }

    /**
     * Returns a new 20-entry list on each call and does not read from LitePal. Every entry has
     * non-empty third and fourth options, so isJudge is false for all of them, and Type stays 0
     * for all of them.
     */
    public static List<QueEntity> getData() {
        List<QueEntity> list = new ArrayList<>();
        list.add(new QueEntity(1, "", "什么东西有五个头，但人不觉得它怪呢？", "手和脚", "手套", "袜子", "手指", "A"));
        list.add(new QueEntity(2, "", "什么东西没吃的时候是绿的，吃的时候是红的，吐出来的是黑的？", "西瓜", "草莓", "葡萄", "火龙果", "A"));
        list.add(new QueEntity(3, "", "什么东西有门没有锁，有顶没有底？", "帐篷", "帽子", "雨伞", "鸟巢", "A"));
        list.add(new QueEntity(4, "", "什么东西有脚却不能走路？", "桌子腿", "扫帚", "画中的脚", "假肢", "A"));
        list.add(new QueEntity(5, "", "什么东西打破了才能吃？", "鸡蛋", "核桃", "椰子", "西瓜", "A"));
        list.add(new QueEntity(6, "", "什么东西每天都在前进，但永远不会离开它的原点？", "时钟指针", "地球自转", "摩天轮", "旋转木马", "A"));
        list.add(new QueEntity(7, "", "什么东西有两个脑袋六条腿，一根尾巴七双手，还会边走边叫？", "怪物", "外星人", "想象中的生物", "不存在的东西", "D"));
        list.add(new QueEntity(8, "", "什么东西你有，别人也有，虽然是身外之物，却不能交换？", "名字", "影子", "指纹", "性格", "B"));
        list.add(new QueEntity(9, "", "什么东西有三个面？", "圆锥", "三棱柱", "三面体", "三角锥", "B"));
        list.add(new QueEntity(10, "", "什么东西像大象一样但毫无重量？", "大象的影子", "画中的大象", "大象的照片", "大象的模型", "A"));
        list.add(new QueEntity(11, "", "什么东西经常会来，但却从没真正来过？", "明天", "未来", "下一次", "以后", "A"));
        list.add(new QueEntity(12, "", "什么东西有五个头，但人不觉得它怪呢？", "手和脚", "手套", "袜子", "手指", "A"));
        list.add(new QueEntity(13, "", "什么东西可以举起沉重的木头，却举不起一粒沙子？", "水", "风", "空气", "磁场", "B"));
        list.add(new QueEntity(14, "", "什么东西你打死了它，却流了你的血？", "蚊子", "苍蝇", "蜜蜂", "蝎子", "A"));
        list.add(new QueEntity(15, "", "什么东西有四张脸，但只有一个身体？", "正方四面体", "四棱锥", "长方体", "正方棱柱", "A"));
        list.add(new QueEntity(16, "", "什么东西能在最短的时间内把房间填满？", "光", "烟雾", "空气", "气味", "B"));
        list.add(new QueEntity(17, "", "什么东西有六个面，每个面都不一样？", "魔方", "骰子", "长方体", "六棱柱", "A"));
        list.add(new QueEntity(18, "", "什么东西总是和你对着干，但你却离不开它？", "镜子", "影子", "倒影", "回声", "A"));
        list.add(new QueEntity(19, "", "什么东西有七个洞，但不会漏水？", "人的头部", "手套", "袜子", "蜂窝", "A"));
        list.add(new QueEntity(20, "", "什么东西有八个角，但看起来很圆？", "八角星", "八面体", "八卦图", "八角亭", "A"));
        return list;
    }
}
