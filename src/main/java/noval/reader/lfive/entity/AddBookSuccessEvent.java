/*
 * Carries one success flag for a finished book add; setSuccess returns the same instance so
 * updates can be chained.
 */
package noval.reader.lfive.entity;

/**
 * 添加书籍成功事件
 */
public class AddBookSuccessEvent {
    private boolean isSuccess;

    public AddBookSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public AddBookSuccessEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}
