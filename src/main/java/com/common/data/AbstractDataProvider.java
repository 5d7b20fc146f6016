/*
 * Defines the data contract behind a list adapter. A provider exposes count and item lookup plus
 * remove, move, swap and undo operations, and each item is a Data that reports a view type and an
 * id.
 */
package com.common.data;

/**
 * adapter 数据provider 接口类,自己实现时需要自己实现具体的 数据类型Data。需要继承Data，不同类型不同的样式，如果所有type 都不能满足
 * 自定义时 可自己继承并重写 ID和type 获取方法。否则没有思意。
 */
public abstract class AbstractDataProvider {

    public static final int swipeReaction = 524416;

    public static abstract class Data<T> {
        public static long ID_COUNT;

        public static final String fromData = "yyyyMMddHHmmssSSSS";
        protected int mViewType = 0;
        /**
         * Each Data takes the next value of ID_COUNT when it is constructed; the counter is static
         * on Data, so all subclasses share one sequence, and the first three items built get ids
         * 0, 1 and 2.
         */
        protected long mId = nextId();
        /**
         * Until setData is called, getData returns the item itself cast to T.
         */
        protected T data = (T) this;

        public abstract long getId();

        public abstract int getViewType();

        public void setData(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }

        private long nextId() {

            long id = 0;
            if (ID_COUNT > Long.MAX_VALUE) ID_COUNT = 0;
            try {
                id = ID_COUNT++;
            } catch (Exception e) {
                id = ID_COUNT++;
            }
            return id;
        }

    }

    public abstract int getCount();

    public abstract Data getItem(int index);

    public abstract void removeItem(int position);

    public abstract void moveItem(int fromPosition, int toPosition);

    public abstract void swapItem(int fromPosition, int toPosition);

    public abstract int undoLastRemoval();
}
