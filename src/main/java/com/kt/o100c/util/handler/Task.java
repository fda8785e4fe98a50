package com.kt.o100c.util.handler;

/**
 * Message 전달용 인터페이스
 * Message.obj에 이 객체가 전달되면 핸들러에서 이 객체를 받게 되고, execute()를 호출하도록 한다.
 *
 * <ul>
 * <li>사용방법</li>
 * <li>1. 작업 돌리기 : {@link TaskPoster#post(Task)}</li>
 * <li>2. Callback이 필요한 작업 : {@link CallbackPoster#send(android.os.Message)}</li>
 * </ul>
 */

public interface Task {
    /**
     * Runs on the handler's looper thread, and only while its Context lives.
     */
    void execute();
}
