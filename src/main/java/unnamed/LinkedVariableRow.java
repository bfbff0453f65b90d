/*
 * Stores a sparse row of variable coefficients as a singly linked list threaded through three
 * parallel arrays (variable id, coefficient, next index), starting at head. A new entry is linked
 * after the last entry with a smaller id, which keeps the links in ascending id order. Each
 * insertion or removal also adjusts the variable's usage count and tells it about this row through
 * addToRow or removeFromRow. Freed slots are found through tail, wrapped and -1 ids before the
 * arrays double in size.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedVariableRow {
    public float[] values;
    public final EquationRow solver;
    public final VariablePool pool;

    /**
     * Array slot of the first linked entry, or -1 when the row is empty.
     */
    public int head;
    /**
     * Until wrapped is set, tail + 1 is the next fresh slot to try; once set, tail names a slot to
     * try reusing.
     */
    public int tail;

    /**
     * Number of linked entries; every walk stops after this many steps.
     */
    public int size;
    public int capacity;
    public int[] variableIds;
    public int[] nextIndexes;
    public boolean wrapped;

    public LinkedVariableRow(final EquationRow solver, final VariablePool pool) {
        this.size = 0;
        this.capacity = 8;
        this.variableIds = new int[this.capacity];
        this.nextIndexes = new int[this.capacity];
        this.values = new float[this.capacity];
        this.head = -1;
        this.tail = -1;
        this.wrapped = false;
        this.solver = solver;
        this.pool = pool;
    }

    /**
     * Adds amount to the variable's coefficient, inserting a new entry when it is absent. Amounts
     * within 0.001 of zero are ignored, and a sum landing within 0.001 of zero is stored as 0 and
     * unlinked, e.g. 0.5 plus -0.4995 gives 0.0005, which becomes 0 and drops the entry.
     * removeFromRow decides whether the variable is told it left this row.
     */
    public final void add(final LinearVariable v, final float amount, final boolean removeFromRow) {
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }
        // An empty row always takes slot 0, so after clear the old arrays are reused from the
        // start.
        if (this.head == -1) {
            this.head = 0;
            this.values[this.head] = amount;
            this.variableIds[this.head] = v.id;
            this.nextIndexes[this.head] = -1;
            ++v.usageCount;
            v.addToRow(this.solver);
            ++this.size;
            if (!this.wrapped && ++this.tail >= this.variableIds.length) {
                this.wrapped = true;
                this.tail = this.variableIds.length - 1;
            }
            return;
        }
        int current = this.head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == v.id) {
                float value = this.values[current] + amount;
                if (value > -0.001f && value < 0.001f) {
                    value = 0.0f;
                }
                this.values[current] = value;
                if (value == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndexes[current];
                    } else {
                        this.nextIndexes[previous] = this.nextIndexes[current];
                    }
                    if (removeFromRow) {
                        v.removeFromRow(this.solver);
                    }
                    if (this.wrapped) {
                        this.tail = current;
                    }
                    --v.usageCount;
                    --this.size;
                }
                return;
            }
            // Remembers the last smaller id seen so the new entry can be linked right after it.
            if (this.variableIds[current] < v.id) {
                previous = current;
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        // Picks the slot for a new entry: the next fresh slot, or when wrapped the slot tail names
        // if its id is -1; otherwise the value equals the array length, meaning no slot is known
        // yet.
        int available = this.tail + 1;
        if (this.wrapped) {
            available = this.variableIds[this.tail] != -1 ? this.variableIds.length : this.tail;
        }
        // Reuse a freed slot before growing the arrays.
        if (available >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int index = 0; index < this.variableIds.length; index++) {
                if (this.variableIds[index] == -1) {
                    available = index;
                    break;
                }
            }
        }
        // No free slot: the arrays double and the new entry takes the first slot past the old end.
        // E.g. at capacity 8 with 8 entries, tail is 7, available is 8, capacity becomes 16 and
        // tail then advances to 8.
        if (available >= this.variableIds.length) {
            available = this.variableIds.length;
            final int capacity = this.capacity * 2;
            this.capacity = capacity;
            this.wrapped = false;
            this.tail = available - 1;
            this.values = Arrays.copyOf(this.values, capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndexes = Arrays.copyOf(this.nextIndexes, this.capacity);
        }
        this.variableIds[available] = v.id;
        this.values[available] = amount;
        if (previous != -1) {
            this.nextIndexes[available] = this.nextIndexes[previous];
            this.nextIndexes[previous] = available;
        } else {
            this.nextIndexes[available] = this.head;
            this.head = available;
        }
        ++v.usageCount;
        v.addToRow(this.solver);
        ++this.size;
        if (!this.wrapped) {
            ++this.tail;
        }
        if (this.tail >= this.variableIds.length) {
            this.wrapped = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Tells each listed variable still in the pool to drop this row, then forgets the links; the
     * arrays keep their old contents and are overwritten as slots are handed out again.
     */
    public final void clear() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            final LinearVariable v = ((LinearVariable[])this.pool.variables)[this.variableIds[current]];
            if (v != null) {
                v.removeFromRow(this.solver);
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        this.head = -1;
        this.tail = -1;
        this.wrapped = false;
        this.size = 0;
    }

    /**
     * Walks the links from head and returns the coefficient, or 0 when the variable is not in the
     * row, so absent and zero read the same.
     */
    public final float get(final LinearVariable obj) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == obj.id) {
                return this.values[current];
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Index counts positions along the links, not array slots; the variable is looked up in the
     * pool by id, and null comes back when index is negative or not below size.
     */
    public final LinearVariable getVariable(final int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return ((LinearVariable[])this.pool.variables)[this.variableIds[current]];
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        return null;
    }

    public final float getValueAt(final int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return this.values[current];
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient outright, unlike add which accumulates. Exactly 0 removes the entry and
     * tells the variable; other values, even tiny ones, are stored as given.
     */
    public final void put(final LinearVariable v, final float value) {
        if (value == 0.0f) {
            this.remove(v, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = v.id;
            this.nextIndexes[this.head] = -1;
            ++v.usageCount;
            v.addToRow(this.solver);
            ++this.size;
            if (!this.wrapped && ++this.tail >= this.variableIds.length) {
                this.wrapped = true;
                this.tail = this.variableIds.length - 1;
            }
            return;
        }
        int current = this.head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == v.id) {
                this.values[current] = value;
                return;
            }
            if (this.variableIds[current] < v.id) {
                previous = current;
            }
            current = this.nextIndexes[current];
            ++counter;
        }
        int available = this.tail + 1;
        if (this.wrapped) {
            available = this.variableIds[this.tail] != -1 ? this.variableIds.length : this.tail;
        }
        // Reuse a freed slot before growing the arrays.
        if (available >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int index = 0; index < this.variableIds.length; index++) {
                if (this.variableIds[index] == -1) {
                    available = index;
                    break;
                }
            }
        }
        if (available >= this.variableIds.length) {
            available = this.variableIds.length;
            final int capacity = this.capacity * 2;
            this.capacity = capacity;
            this.wrapped = false;
            this.tail = available - 1;
            this.values = Arrays.copyOf(this.values, capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndexes = Arrays.copyOf(this.nextIndexes, this.capacity);
        }
        this.variableIds[available] = v.id;
        this.values[available] = value;
        if (previous != -1) {
            this.nextIndexes[available] = this.nextIndexes[previous];
            this.nextIndexes[previous] = available;
        }
        else {
            this.nextIndexes[available] = this.head;
            this.head = available;
        }
        ++v.usageCount;
        v.addToRow(this.solver);
        ++this.size;
        if (!this.wrapped) {
            ++this.tail;
        }
        // A row with as many entries as the arrays have slots is marked wrapped, so the next
        // insertion goes through the free-slot checks.
        if (this.size >= this.variableIds.length) {
            this.wrapped = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.wrapped = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its old coefficient, or 0 when absent. The slot's id
     * becomes -1 so later insertions can find and reuse it, and when wrapped, tail points at it as
     * the first candidate.
     */
    public final float remove(final LinearVariable v, final boolean removeFromRow) {
        int current = this.head;
        if (current != -1) {
            for (int i = 0, previous = -1; current != -1 && i < this.size; ++i) {
                if (this.variableIds[current] == v.id) {
                    if (current == this.head) {
                        this.head = this.nextIndexes[current];
                    } else {
                        this.nextIndexes[previous] = this.nextIndexes[current];
                    }
                    if (removeFromRow) {
                        v.removeFromRow(this.solver);
                    }
                    --v.usageCount;
                    --this.size;
                    this.variableIds[current] = -1;
                    if (this.wrapped) {
                        this.tail = current;
                    }
                    return this.values[current];
                }
                final int next = this.nextIndexes[current];
                previous = current;
                current = next;
            }
        }
        return 0.0f;
    }

    /**
     * Lists entries in link order as " -> coefficient : variable" pieces, each variable printed by
     * its own toString.
     */
    @Override
    public final String toString() {
        int current = this.head;
        String string = "";
        for (int i = 0; current != -1 && i < this.size; ++i) {
            final StringBuilder sb =
                    new StringBuilder(String.valueOf(string).concat(" -> "));
            sb.append(this.values[current]);
            sb.append(" : ");
            final String entry = sb.toString();
            final StringBuilder sb2 = new StringBuilder(entry);
            sb2.append(((LinearVariable[])this.pool.variables)[this.variableIds[current]]);
            string = sb2.toString();
            current = this.nextIndexes[current];
        }
        return string;
    }
}
