/*
 * Plain serializable riddle record that pairs an id and a title with a daan string, plus a static
 * builder of sample data.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueModel implements Serializable {
    public int id;
    public String title, daan;

    public QueModel() {
    }

    /**
     * Stores the arguments as given, with no checks, so null strings are kept.
     */
    public QueModel(int id, String title, String daan) {
        this.id = id;
        this.title = title;
        this.daan = daan;
    }

    /**
     * Builds a new mutable list on each call, so callers can reorder or trim it without changing
     * later results. Ids run from 1 to 20 in insertion order, so each entry's id is its list index
     * plus one; for example, index 0 holds id 1. Nothing is read from or written to storage here.
     */
    public static List<QueModel> getData() {
        List<QueModel> list = new ArrayList<QueModel>();
        list.add(new QueModel(1, "什么东西没吃的时候是绿的，吃的时候是红的，吐出来是黑的？", "西瓜"));
        list.add(new QueModel(2, "什么东西越生气，它就越大？", "脾气"));
        list.add(new QueModel(3, "什么东西有五个头，但人不觉得它怪呢？", "手和脚（四肢加头部）"));
        list.add(new QueModel(4, "家人问医生病人的情况，医生只举起 5 个手指，家人就哭了，是什么原因呢？", "三长两短"));
        list.add(new QueModel(5, "什么东西晚上才生出尾巴呢？", "流星"));
        list.add(new QueModel(6, "什么英文字母最多人喜欢听呢？", "CD"));
        list.add(new QueModel(7, "什么东西倒立后会增加一半？", "6"));
        list.add(new QueModel(8, "有一个字，人人见了都会念错，这是什么字？", "错"));
        list.add(new QueModel(9, "什么东西越热越爱出来？", "汗"));
        list.add(new QueModel(10, "一只鸡，一只鹅，放冰箱里，鸡冻死了，鹅却活着，为什么？", "鹅是企鹅"));
        list.add(new QueModel(11, "什么东西不大，但却可以装下比它大得多的东西？", "眼睛"));
        list.add(new QueModel(12, "什么东西咬牙切齿？", "拉链"));
        list.add(new QueModel(13, "冬瓜、黄瓜、西瓜、南瓜都能吃，什么瓜不能吃？", "傻瓜"));
        list.add(new QueModel(14, "盆里有 6 只馒头，6 个小朋友每人分到 1 只，但盆里还留着 1 只，为什么？", "最后一个小朋友连盆一起拿走"));
        list.add(new QueModel(15, "你能做，我能做，大家都做；一个人能做，两个人不能一起做。这是做什么？", "做梦"));
        list.add(new QueModel(16, "用什么可以解开所有的谜？", "谜底"));
        list.add(new QueModel(17, "时钟什么时候不会走？", "时钟本来就不会走，它没有脚"));
        list.add(new QueModel(18, "把 8 分成两半，是多少？", "0 和 3（横着分是 0，竖着分是 3）"));
        list.add(new QueModel(19, "什么东西天气越热，它爬得越高？", "温度计"));
        list.add(new QueModel(20, "孔子与孟子有什么区别？", "孔子的子在左边，孟子的子在上边"));
        return list;
    }
}
