package com.kt.o100c.util.dialog;

/**
 * Same result codes as ResultCallback, kept as a separate type.
 */
public interface WebConfirmCallback {

    /**
     * 버튼 클릭시 dismiss 처리 후 이 인터페이스를 통해 이벤트를 받도록 함.
     *
     * @param type 0 : 확인 버튼
     *             1 : 취소 버튼
     */
    void onResult(int type);
}
