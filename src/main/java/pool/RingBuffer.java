package pool;

/** A fixed-size ring of objects: the oldest entry is overwritten once it is full. */
public final class RingBuffer {
    public final Object[] items;
    public int head;
    public int count;

    public RingBuffer(int capacity, int start) {
        this.items = new Object[capacity];
        this.head = start;
    }

    public void add(Object item) {
        items[(head + count) % items.length] = item;
        if (count < items.length) {
            count++;
        } else {
            head = (head + 1) % items.length;
        }
    }

    public Object get(int index) {
        return index < count ? items[(head + index) % items.length] : null;
    }
}
