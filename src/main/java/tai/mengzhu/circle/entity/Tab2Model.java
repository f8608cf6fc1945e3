/*
 * Plain mutable holder of two counters, an id, a name and an image string, with no behavior.
 */
package tai.mengzhu.circle.entity;

public class Tab2Model {
    public int collect, level;
    public long id;
    public String name, img;
}
