package tai.mengzhu.circle.util;

/**
 *  数独完成后通过 EventBus 发送的事件
 */
public class SolvedEvent {
}
