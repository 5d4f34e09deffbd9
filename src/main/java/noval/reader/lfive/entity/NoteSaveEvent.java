package noval.reader.lfive.entity;

/**
 * 保存笔记事件
 */
public class NoteSaveEvent {
}
