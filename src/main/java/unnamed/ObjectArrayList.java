/*
 * An array-backed list: elements holds the items in slots 0 to count-1, and any later slots are
 * spare capacity. Every mutator first calls ensureMutable, bounds-checks where an index is given,
 * and bumps modCount. Insertions grow the array through growCapacity when it is full.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractObjectList implements RandomAccess {
	public static final Object[] EMPTY_ELEMENTS = new Object[0];
	/**
	 * Shared, created with the mutable flag off, so its mutators reach ensureMutable first.
	 */
	public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(0, false, EMPTY_ELEMENTS);

	public Object[] elements;
	public int count;



	@Override
	public ObjectList copyWithCapacity(int i) {
		Object[] copy;
		// The new capacity must hold all current items. It is 0 only when the list is empty, and
		// then the shared empty array is reused. The copy is always mutable.
		if (i >= this.count) {
			copy = i == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, i);
			return new ObjectArrayList(this.count, true, copy);
		} else {
			ThrowHelper.failIllegalArgument();

			return null;
		}
	}

	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof List)) {
			return false;
		} else if (!(other instanceof RandomAccess)) {
			// Lists without RandomAccess use the superclass comparison.
			return super.equals(other);
		} else {
			List list = (List) other;
			int size = this.count;
			if (size != list.size()) {
				return false;
			} else {
				// Another ObjectArrayList is compared by reading its array directly instead of
				// calling get.
				if (other instanceof ObjectArrayList) {
					ObjectArrayList otherList = (ObjectArrayList)other;

					for (int index = 0; index < size; ++index) {
						if (!this.elements[index].equals(otherList.elements[index])) {
							return false;
						}
					}

					return true;
				} else {
					for (int i = 0; i < size; ++i) {
						if (!this.elements[i].equals(list.get(i))){
							return false;
						}
					}

					return true;
				}
			}
		}
	}

	@Override
	public Object get(int index) {
		this.checkIndex(index);
		return this.elements[index];
	}

	public int hashCode() {
		int hash = 1;

		int size = this.count;
		for (int index = 0; index < size; ++index) {
			// Follows the List.hashCode formula, so ["a"] gives 31 * 1 + 97 = 128.
			hash = hash * 31 + this.elements[index].hashCode();
		}

		return hash;
	}

	@Override
	public Object remove(int index) {
		this.ensureMutable();
		this.checkIndex(index);
		Object[] array = this.elements;
		Object removed = array[index];
		int count = this.count;
		// Only elements after index move. With count 4 and index 1, two elements shift left.
		// Removing the last element copies nothing.
		if (index < count - 1) {
			System.arraycopy(array, index + 1, array, index, count - index - 1);
		}

		this.count--;
		++this.modCount;
		return removed;
	}

	@Override
	public Object set(int index, Object element) {
		this.ensureMutable();
		this.checkIndex(index);
		Object[] array = this.elements;
		Object previous = array[index];
		array[index] = element;
		++this.modCount;
		return previous;
	}

	@Override
	public int size() {
		return count;
	}

	public void checkIndex(int index) {
		// Valid indexes run from 0 to count-1, whatever the array length.
		if (index < 0 || index >= this.count) {
            Strings.failIndex(Strings.indexMessage(index, "Index:", ", Size:"), this.count);
        }
	}

	public ObjectArrayList(int count, boolean mutable, Object[] elements) {
		super(mutable);
		this.elements = elements;
		this.count = count;
	}

	@Override
	public boolean add(Object element) {
		this.ensureMutable();
		int count = this.count;
		Object[] array = this.elements;
		// Grows only when every slot is used.
		if (count == array.length) {
			int growth = StringUtil.growCapacity(array.length, 3, 2, 1, 10);
			this.elements = Arrays.copyOf(this.elements, growth);
		}

		this.elements[this.count++] = element;
		++this.modCount;
		return true;
	}

	public void add(int index, Object element) {
		this.ensureMutable();
		// Here index may equal count, which appends.
		if (index < 0 || index > this.count) {
            Strings.failIndex(Strings.indexMessage(index, "Index:", ", Size:"), this.count);
            return;
        }
		Object[] array = this.elements;
		int count = this.count;
		Object[] newArray;
		// With spare room, the tail shifts right in place. With count 3 and index 1, slots 1 and 2
		// move to 2 and 3. A full array is copied into a larger one, leaving a gap at index.
		if (count < array.length) {
			System.arraycopy(array, index, array, index + 1, count - index);
		} else {
			newArray = new Object[StringUtil.growCapacity(array.length, 3, 2, 1, 10)];
			System.arraycopy(this.elements, 0, newArray, 0, index);
			System.arraycopy(this.elements, index, newArray, index + 1, this.count - index);
			this.elements = newArray;
		}

		this.elements[index] = element;
		this.count++;
		++this.modCount;
	}
}
