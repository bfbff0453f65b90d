package unnamed;

/** Hears about seeks that SeekMessageHandler handles. */
public interface SeekListener {
}
