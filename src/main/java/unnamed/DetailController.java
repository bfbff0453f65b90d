/*
 * Three separate jobs share one object, and each constructor picks which job it does: the
 * BitMatrix constructor scans a binary image for square location patterns; the File constructor
 * loads and saves a versioned, hash-checked index of cached entries; the SearchPresenter
 * constructor drives a video detail page's lines (flags), episodes and playback. The same fields
 * hold different types in each job, and every method casts them to what its job needs. In
 * playback, a detail load fills the flag list and history, selects a flag and an episode, and
 * refreshPlayback builds the pending EpisodeKey. A later applyResult either plays the result or
 * holds it while the dirty flag asks for a manual pick.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;
import com.github.catvod.crawler.SpiderDebug;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DetailController implements CachedContentStorage {
    public static final TaskQueue TASK_QUEUE = new TaskQueue();
    public static final PayloadReader PAYLOAD_READER = new PayloadReader();
    /**
     * Holds the BitMatrix when scanning, the Cipher that load reads (null after the File
     * constructor) or the MultiHolder search helper in playback; a cast to another job's type
     * throws ClassCastException.
     */
    public final Object helper;
    /**
     * Holds the list of found PatternPoints when scanning, the SecretKeySpec that load reads (null
     * after the File constructor) or the SearchState in playback.
     */
    public final Object state;
    /**
     * Holds the reused five-slot run counter when scanning, the FormatHolder with the primary and
     * backup files for the index, or the SearchPresenter in playback.
     */
    public final Object view;
    /**
     * Holds the optional ResultPointCallback when scanning, the reused AtomicFileOutput for the
     * index, or the current History in playback.
     */
    public Object cache;
    /**
     * For the index, this means unsaved changes exist; in playback, it means a loaded result is
     * being held until the user picks an episode by hand.
     */
    public boolean dirty;

    public DetailController(BitMatrix bitMatrix, ResultPointCallback resultPointCallback) {
        this.helper = bitMatrix;
        this.state = new ArrayList();
        this.view = new int[5];
        this.cache = resultPointCallback;
    }

    /**
     * Returns the squared Euclidean distance; without the square root, it can still order points
     * by distance.
     */
    public static double distanceSquared(PatternPoint first, PatternPoint second) {
        double dx = first.getX() - second.getX();
        double dy = first.getY() - second.getY();
        return dy * dy + dx * dx;
    }

    /**
     * Steps back from the end of the last run over runs 4 and 3 and half of run 2; for example,
     * with end 20 and runs {2,2,6,2,2}, 20-2-2-3 gives 13.
     */
    public static float centerFromEnd(int end, int[] stateCount) {
        return (end - stateCount[4]) - stateCount[3] - stateCount[2] / 2.0f;
    }

    /**
     * Tests the five runs for a 1:1:3:1:1 shape. The module size is the total over 7, and each run
     * may differ from its expected width by less than half a module (the centre run by less than
     * three halves). For {2,2,6,2,2}, the module size is 2, the limit is 1 and every run matches
     * exactly, so the result is true. Any run of zero, or a total below 7, fails at once.
     */
    public static boolean isFinderRatio(int[] stateCount) {
        int total = 0;
        for (int index = 0; index < 5; index++) {
            int count = stateCount[index];
            if (count == 0) {
                return false;
            }
            total += count;
        }
        if (total < 7) {
            return false;
        }
        float moduleSize = total / 7.0f;
        float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance && Math.abs((3.0f * moduleSize) - stateCount[2]) < 3.0f * maxVariance && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * Mixes id and key with factor 31, then adds the value's hash. Files older than version 2 fold
     * HashUtil's 64-bit hash into an int as high XOR low, and newer ones use hashCode. load and
     * save sum these per entry to get the trailing check value, so both sides must pass the file's
     * version.
     */
    public static int hashEntry(CachedContent cacheEntry, int version) {
        int hash = cacheEntry.id * 31;
        hash = hash + cacheEntry.key.hashCode();
        CacheValue cacheValue = cacheEntry.value;
        if (version < 2) {
            long valueHash = HashUtil.hash(cacheValue);
            return (hash * 31) + ((int) (valueHash ^ (valueHash >>> 32)));
        }
        return cacheValue.hashCode() + (hash * 31);
    }

    /**
     * Reads one entry in the order save writes it: an int id, a UTF key, then the value. Versions
     * below 2 store only a long length, which is wrapped into a value under the key "exo_len".
     */
    public static CachedContent readEntry(int version, DataInputStream dataInputStream) throws IOException {
        int id = dataInputStream.readInt();
        String key = dataInputStream.readUTF();
        CacheValue cacheValue;
        if (version < 2) {
            long length = dataInputStream.readLong();
            FormatHolder formatHolder = new FormatHolder(13);
            formatHolder.put(length, "exo_len");
            cacheValue = CacheValue.FACTORY.create(formatHolder);
        } else {
            cacheValue = ValueSerializer.read(dataInputStream);
        }
        return new CachedContent(id, key, cacheValue);
    }

    /**
     * Reverses every flag's episode list in place, not only the selected flag's, so switching
     * lines keeps the same order; only the selected flag's list is then handed to the screen.
     * Nothing happens without flags.
     */
    public void reverseEpisodes(boolean update) {
        SearchState state = (SearchState) this.state;
        if (state.hasFlags()) {
            Iterator it = state.flags.iterator();
            while (it.hasNext()) {
                Collections.reverse(((Flag) it.next()).getEpisodes());
            }
            ((SearchPresenter) this.view).updateEpisodes(state.selectedFlag().getEpisodes(), update);
        }
    }

    /**
     * The manual case clears the hold even when there are no flags, because that step comes before
     * the flag check. Each flag is toggled with true only for the selected one, so the episode is
     * marked in that line alone. The history is then updated, the episode may auto-play, and
     * refreshPlayback saves the history and builds the pending play key.
     */
    public void selectEpisode(boolean manual, Episode episode) {
        SearchPresenter presenter = (SearchPresenter) this.view;
        SearchState state = (SearchState) this.state;
        Flag flagSelectedFlag;
        if (manual) {
            this.dirty = false;
        }
        if (!state.hasFlags()) return;
        state.index = 0;
        flagSelectedFlag = state.selectedFlag();
        Iterator it = state.flags.iterator();
        while (it.hasNext()) {
            Flag flag = (Flag) it.next();
            flag.toggle(flag == flagSelectedFlag, episode);
        }
        FixedArray.updateHistory(state.history, state.selectedFlag(), episode);
        presenter.markEpisode(episode);
        if (presenter.isAutoPlay()) {
            presenter.playEpisode(episode);
        }
        refreshPlayback();
    }

    public void selectFlag2(Flag flag) {
        // Frame 0 is this method and frame 1 is the wrapper that called it, such as selectFlag or
        // onFlagClick, so frame 2 is the screen code that reported the click. The regex strips the
        // package, leaving the simple class name for the log.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[2];
        SpiderDebug.log("AutoPlay", "selectFlag(force=false): flag=" + flag.getFlag() + " from " + stackTraceElement.getClassName().replaceAll(".*\\.", "") + "." + stackTraceElement.getMethodName());
        switchFlag(flag, false);
    }

    /**
     * A non-forced call is ignored when the resolved flag is already selected. A forced call
     * re-applies it and, if the history has remarks, looks up the episode with that name in the
     * new line, so playback stays on the same episode. Multi mode turns back on only when that
     * episode is already selected and the current result has several addresses. An episode that is
     * found but not yet selected is picked as a non-manual pick, so an active hold stays in place.
     */
    public void switchFlag(Flag flag, boolean force) {
        SearchPresenter presenter = (SearchPresenter) this.view;
        SearchState state = (SearchState) this.state;
        if (!state.hasFlags()) {
            return;
        }
        Flag flagFindFlagOrFirst = findFlagOrFirst(flag);
        if (!force && flagFindFlagOrFirst.isSelected()) {
            return;
        }
        state.index = 0;
        Iterator<Flag> it = state.flags.iterator();
        while (it.hasNext()) {
            it.next().setSelected(flagFindFlagOrFirst);
        }
        presenter.showFlag(flagFindFlagOrFirst);
        presenter.showEpisodes(flagFindFlagOrFirst.getEpisodes());
        presenter.setMultiMode(false);
        Episode episodeFind = (state.history == null || !force || TextUtils.isEmpty(state.history.getVodRemarks())) ? null : flagFindFlagOrFirst.find(state.history.getVodRemarks(), presenter.getRemarks().isEmpty());
        StringBuilder sb = new StringBuilder("seamless: force=");
        sb.append(force);
        sb.append(" remarks=");
        sb.append(state.history == null ? "null历史" : state.history.getVodRemarks());
        sb.append(" episode=");
        sb.append(episodeFind == null ? "null" : episodeFind.getName());
        SpiderDebug.log("AutoPlay", sb.toString());
        presenter.setMultiMode(episodeFind != null && episodeFind.isSelected() && state.result.getUrl().isMulti());
        if (episodeFind == null || episodeFind.isSelected()) return;
        state.history.setVodRemarks(episodeFind.getName());
        selectEpisode(false, episodeFind);
    }

    /**
     * Skips the opening by taking the larger of the opening length and the saved position. Without
     * a history, it returns Long.MIN_VALUE + 1.
     */
    public long getResumePosition() {
        History history = ((SearchState) this.state).history;
        return history == null ? -9223372036854775807L : Math.max(history.getOpening(), history.getPosition());
    }

    /**
     * Writes version 2, then a flags word of 0 (so the payload is never encrypted), the entry
     * count, each entry and the int sum of the version-2 entry hashes. The backup file is deleted
     * only after a successful close, so a later load reads the new primary. Any failure closes the
     * stream and rethrows before dirty is cleared, so the next saveIfDirty tries again.
     */
    @Override
    public void save(HashMap map) throws IOException {
        FormatHolder formatHolder = (FormatHolder) this.view;
        DataOutputStream dataOutputStream = null;
        try {
            AtomicFileOutputStream fileOutputStreamOpenOutput = formatHolder.openOutput();
            AtomicFileOutput atomicFileOutput = (AtomicFileOutput) this.cache;
            if (atomicFileOutput == null) {
                this.cache = new AtomicFileOutput(fileOutputStreamOpenOutput);
            } else {
                atomicFileOutput.reset(fileOutputStreamOpenOutput);
            }
            dataOutputStream = new DataOutputStream((AtomicFileOutput) this.cache);
            dataOutputStream.writeInt(2);
            dataOutputStream.writeInt(0);
            dataOutputStream.writeInt(map.size());
            Iterator it = map.values().iterator();
            int hashTotal = 0;
            while (it.hasNext()) {
                CachedContent next = (CachedContent) it.next();
                dataOutputStream.writeInt(next.id);
                dataOutputStream.writeUTF(next.key);
                ValueSerializer.write(next.value, dataOutputStream);
                hashTotal += hashEntry(next, 2);
            }
            dataOutputStream.writeInt(hashTotal);
            dataOutputStream.close();
            ((File) formatHolder.backupFile).delete();
        } catch (Throwable th) {
            ArrayUtil.closeQuietly(dataOutputStream);
            throw th;
        }
        String str = ArrayUtil.EMPTY;
        this.dirty = false;
    }

    /**
     * Any change to an entry marks the index as unsaved so that saveIfDirty writes it out.
     */
    @Override
    public void onEntryChanged(CachedContent cacheEntry, boolean flag) {
        this.dirty = true;
    }

    @Override
    public void onEntryPut(CachedContent cacheEntry) {
        this.dirty = true;
    }

    /**
     * Either file counts, because load promotes a leftover backup to the primary.
     */
    @Override
    public boolean exists2() {
        FormatHolder formatHolder = (FormatHolder) this.view;
        return ((File) formatHolder.primaryFile).exists() || ((File) formatHolder.backupFile).exists();
    }

    @Override
    public void delete() {
        FormatHolder formatHolder = (FormatHolder) this.view;
        ((File) formatHolder.primaryFile).delete();
        ((File) formatHolder.backupFile).delete();
    }

    /**
     * Skips the write when nothing changed since the last successful save or load.
     */
    @Override
    public void saveIfDirty(HashMap map) throws IOException {
        if (!this.dirty) {
            return;
        }
        save(map);
    }

    /**
     * Positions are not recorded by this storage.
     */
    @Override
    public void onPosition(long position) {
    }

    /**
     * The index must not hold unsaved changes (Check.require). A backup left over from an
     * interrupted write replaces the primary first. Versions 0 to 2 are read. Bit 0 of the flags
     * selects a cipher stream, set up with a 16-byte IV that follows the flags, in mode 2, which
     * is Cipher.DECRYPT_MODE. Entries fill the map (key to entry) and the SparseArray (id to key)
     * while their hashes are summed. They count only if the stored sum matches and the stream ends
     * right after it. An unsupported version, a missing cipher, an IOException, a bad sum or
     * trailing bytes all clear both maps and delete both files. Any other Throwable is rethrown
     * after the stream is closed.
     */
    @Override
    public void load(HashMap map, SparseArray sparseArray) {
        boolean atEnd = true;
        Check.require(!this.dirty);
        Cipher cipher = (Cipher) this.helper;
        FormatHolder formatHolder = (FormatHolder) this.view;
        File file = (File) formatHolder.primaryFile;
        File file2 = (File) formatHolder.primaryFile;
        File file3 = (File) formatHolder.backupFile;
        if (!file.exists() && !file3.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        corrupt:
        {
            DataInputStream dataInputStream2;
            unsupported:
            {
                DataInputStream dataInputStream3;
                int hashTotal;
                int storedHash;
                try {
                    if (file3.exists()) {
                        file2.delete();
                        file3.renameTo(file2);
                    }
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file2));
                    dataInputStream2 = new DataInputStream(bufferedInputStream);
                    dataInputStream = dataInputStream2;
                    int version = dataInputStream2.readInt();
                    if (version < 0 || version > 2) {
                        break unsupported;
                    }
                    // bit 0 of the flags marks an encrypted payload
                    if ((dataInputStream2.readInt() & 1) != 0) {
                        if (cipher == null) {
                            break unsupported;
                        }
                        byte[] iv = new byte[16];
                        dataInputStream2.readFully(iv);
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                        try {
                            SecretKeySpec secretKeySpec = (SecretKeySpec) this.state;
                            String str = ArrayUtil.EMPTY;
                            cipher.init(2, secretKeySpec, ivParameterSpec);
                        } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                            throw new IllegalStateException(e);
                        }
                        dataInputStream3 = new DataInputStream(new CipherInputStream(bufferedInputStream, cipher));
                    } else {
                        dataInputStream3 = dataInputStream2;
                    }
                    dataInputStream = dataInputStream3;
                    int count = dataInputStream3.readInt();
                    hashTotal = 0;
                    for (int index = 0; index < count; index++) {
                        CachedContent entry = readEntry(version, dataInputStream3);
                        String key = entry.key;
                        map.put(key, entry);
                        sparseArray.put(entry.id, key);
                        hashTotal += hashEntry(entry, version);
                    }
                    storedHash = dataInputStream3.readInt();
                    // One more byte after the stored hash means the file holds more than was
                    // written, and that counts as corrupt.
                    if (dataInputStream3.read() != -1) {
                        atEnd = false;
                    }
                } catch (IOException e) {
                    if (dataInputStream != null) {
                        ArrayUtil.closeQuietly(dataInputStream);
                    }
                    break corrupt;
                } catch (Throwable th) {
                    if (dataInputStream != null) {
                        ArrayUtil.closeQuietly(dataInputStream);
                    }
                    throw th;
                }
                // The entries already put into the maps stay only on this path; every other
                // outcome falls through to the clearing below.
                if (storedHash == hashTotal && atEnd) {
                    ArrayUtil.closeQuietly(dataInputStream3);
                    return;
                }
                ArrayUtil.closeQuietly(dataInputStream3);
                break corrupt;
            }
            ArrayUtil.closeQuietly(dataInputStream2);
        }
        // Entries added before a failed check would otherwise survive, so both maps are emptied
        // together to keep ids and keys consistent.
        map.clear();
        sparseArray.clear();
        file2.delete();
        file3.delete();
    }

    /**
     * Stores the result and its key and clears pendingKey, since the request refreshPlayback made
     * has now been answered. A result that carries a position writes it into the history, which
     * must exist at that point. When no hold is active, playback starts at getResumePosition;
     * otherwise the screen shows a pending state, and retryPendingResult applies the stored result
     * later.
     */
    public void applyResult(Result result, EpisodeKey episodeKey) {
        SearchState state = (SearchState) this.state;
        SearchPresenter presenter = (SearchPresenter) this.view;
        SpiderDebug.log("AutoPlay", "applyPlayerResult: awaiting=" + this.dirty + " -> " + (this.dirty ? "挂起等手动" : "直接开播"));
        state.result = result;
        state.episodeKey = episodeKey;
        state.pendingKey = null;
        state.useParse = result.isUseParse();
        presenter.setUseParse(state.useParse);
        result.getUrl().set(state.urlState);
        presenter.showResult(result, result.getUrl().isMulti());
        if (result.hasDesc()) presenter.showDesc(result.getDesc());
        if (result.hasArtwork()) presenter.showArtwork(result.getArtwork());
        if (result.hasPosition()) state.history.setPosition(result.getPosition());
        if (!this.dirty) {
            long resumePosition = getResumePosition();
            presenter.playResult(result, state.useParse, resumePosition, state.history, state.selectedEpisode());
            presenter.updatePlayback(result, state.history, state.selectedEpisode());
        } else {
            presenter.showPending();
        }
    }

    /**
     * Returns true when a result should not be taken as matching the current selection: the screen
     * is busy, no episode is selected, or there is no key. It also returns true when the key's
     * site, flag or URL differs from the current site, flag and episode, or the result names a
     * flag other than the key's. An empty flag in the result skips that last test.
     */
    public boolean isPlaybackChanged(Result result, EpisodeKey episodeKey) {
        SearchState state = (SearchState) this.state;
        SearchPresenter presenter = (SearchPresenter) this.view;
        if (presenter.isBusy() || !state.hasEpisode() || episodeKey == null) {
            return true;
        }
        String flagName = (String) episodeKey.flag;
        String siteKey = presenter.getSiteKey();
        Flag flagSelectedFlag = state.selectedFlag();
        Episode episodeSelectedEpisode = state.selectedEpisode();
        return
            !TextUtils.equals((String) episodeKey.site, siteKey) ||
            flagSelectedFlag == null ||
            episodeSelectedEpisode == null ||
            !TextUtils.equals(flagName, flagSelectedFlag.getFlag()) ||
            !TextUtils.equals((String) episodeKey.url, episodeSelectedEpisode.getUrl()) ||
            result == null ||
            (!result.getFlag().isEmpty() && !TextUtils.equals(flagName, result.getFlag()));
    }

    /**
     * With no flags on screen, the vod name, if any, is searched across sites; an empty name shows
     * the empty state instead. With flags visible, the detail is refreshed.
     */
    public void resumePlayback() {
        SearchPresenter presenter = (SearchPresenter) this.view;
        if (!presenter.isFlagsVisible()) {
            if (!presenter.getVodName().isEmpty()) {
                presenter.search(presenter.getVodName());
                presenter.showSearching();
                ((MultiHolder) this.helper).refresh(false);
                return;
            }
            presenter.showEmpty();
            return;
        }
        presenter.refreshDetail();
    }

    /**
     * Matches by Flag.equals only; findFlagOrFirst adds a fallback by flag name.
     */
    public Flag findSameFlag(Flag flag) {
        if (flag == null) return null;
        for (Flag flag2 : (ArrayList<Flag>) ((SearchState) this.state).flags) {
            if (flag2.equals(flag)) {
                return flag2;
            }
        }
        return null;
    }

    /**
     * Adds the offset to the selected flag's position and clamps the sum to 0..size-1, so stepping
     * past either end returns the current edge episode. For example, with 5 episodes, position 4
     * and offset 1, the sum 5 clamps to 4. An empty list goes to the argument-error path with the
     * message built from -1.
     */
    public Episode getEpisodeByOffset(int offset) {
        SearchState state = (SearchState) this.state;
        List<Episode> episodes = state.selectedFlag().getEpisodes();
        long position = ((long) offset) + state.selectedFlag().getPosition();
        int size = episodes.size() - 1;
        if (size < 0) {
            Assertions.throwIllegalArgumentMessage(StringFormatter.format(size, "0 > "));
            return null;
        }
        return episodes.get((int) Math.min(size, Math.max(position, 0L)));
    }

    /**
     * Checks a horizontal hit of five runs whose last run ends at endColumn. It cross-checks the
     * candidate vertically, then horizontally, then along the down-left diagonal, and each pass
     * refines the centre. It then merges the centre into a nearby known one or adds a new one. It
     * returns false when any pass fails.
     */
    public boolean handleFinderCandidate(int row, int endColumn, int[] stateCount) {
        ArrayList possibleCenters = (ArrayList) this.state;
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        int centerColumn = (int) centerFromEnd(endColumn, stateCount);
        // The centre run's horizontal width caps every outer run in both later passes, so a scan
        // that drifts into a large area of one colour stops early.
        int maxCount = stateCount[2];
        BitMatrix bitMatrix = (BitMatrix) this.helper;
        int height = bitMatrix.getHeight();
        int[] counts = (int[]) this.view;
        Arrays.fill(counts, 0);
        int y;
        // Counts dark pixels upward from the row, then light pixels, then dark pixels. Reaching
        // the top edge before the light run starts fails the check, since a full pattern needs all
        // five runs.
        for (y = row; y >= 0 && bitMatrix.get(centerColumn, y); y--) {
            counts[2]++;
        }
        float centerX = Float.NaN;
        float centerY = Float.NaN;
        // vertical cross-check
        if (y >= 0) {
            for (; y >= 0 && !bitMatrix.get(centerColumn, y); y--) {
                if (counts[1] > maxCount) {
                    break;
                }
                counts[1]++;
            }
            if (y >= 0 && counts[1] <= maxCount) {
                for (; y >= 0 && bitMatrix.get(centerColumn, y); y--) {
                    if (counts[0] > maxCount) {
                        break;
                    }
                    counts[0]++;
                }
                if (counts[0] <= maxCount) {
                    int below;
                    for (below = row + 1; below < height && bitMatrix.get(centerColumn, below); below++) {
                        counts[2]++;
                    }
                    if (below != height) {
                        for (; below < height && !bitMatrix.get(centerColumn, below); below++) {
                            if (counts[3] >= maxCount) {
                                break;
                            }
                            counts[3]++;
                        }
                        if (below != height && counts[3] < maxCount) {
                            for (; below < height && bitMatrix.get(centerColumn, below); below++) {
                                if (counts[4] >= maxCount) {
                                    break;
                                }
                                counts[4]++;
                            }
                            // The vertical total may differ from the horizontal total by less than
                            // 40% (diff*5 < total*2). For a horizontal total of 14, the difference
                            // must stay below 5.6.
                            if (counts[4] < maxCount && Math.abs(counts[0] + counts[1] + counts[2] + counts[3] + counts[4] - stateCountTotal) * 5 < stateCountTotal * 2 && isFinderRatio(counts)) {
                                centerY = centerFromEnd(below, counts);
                            }
                        }
                    }
                }
            }
        }
        if (Float.isNaN(centerY)) {
            return false;
        }
        // horizontal cross-check
        int centerRow = (int) centerY;
        // The horizontal pass reruns the same run count on the row through the new vertical
        // centre. Its total must stay within 20% of the original (diff*5 < total), a tighter limit
        // than the vertical one.
        int maxCountHorizontal = stateCount[2];
        int width = bitMatrix.getWidth();
        Arrays.fill(counts, 0);
        int x;
        for (x = centerColumn; x >= 0 && bitMatrix.get(x, centerRow); x--) {
            counts[2]++;
        }
        if (x >= 0) {
            for (; x >= 0 && !bitMatrix.get(x, centerRow); x--) {
                if (counts[1] > maxCountHorizontal) {
                    break;
                }
                counts[1]++;
            }
            if (x >= 0 && counts[1] <= maxCountHorizontal) {
                for (; x >= 0 && bitMatrix.get(x, centerRow); x--) {
                    if (counts[0] > maxCountHorizontal) {
                        break;
                    }
                    counts[0]++;
                }
                if (counts[0] <= maxCountHorizontal) {
                    int right;
                    for (right = centerColumn + 1; right < width && bitMatrix.get(right, centerRow); right++) {
                        counts[2]++;
                    }
                    if (right != width) {
                        for (; right < width && !bitMatrix.get(right, centerRow); right++) {
                            if (counts[3] >= maxCountHorizontal) {
                                break;
                            }
                            counts[3]++;
                        }
                        if (right != width && counts[3] < maxCountHorizontal) {
                            for (; right < width && bitMatrix.get(right, centerRow); right++) {
                                if (counts[4] >= maxCountHorizontal) {
                                    break;
                                }
                                counts[4]++;
                            }
                            if (counts[4] < maxCountHorizontal && Math.abs(counts[0] + counts[1] + counts[2] + counts[3] + counts[4] - stateCountTotal) * 5 < stateCountTotal && isFinderRatio(counts)) {
                                centerX = centerFromEnd(right, counts);
                            }
                        }
                    }
                }
            }
        }
        if (Float.isNaN(centerX)) {
            return false;
        }
        // diagonal cross-check
        int centerCol = (int) centerX;
        // The diagonal pass walks up-left and then down-right from the refined centre. An empty
        // run on either side ends the check at once.
        Arrays.fill(counts, 0);
        int offset;
        for (offset = 0; centerRow >= offset && centerCol >= offset && bitMatrix.get(centerCol - offset, centerRow - offset); offset++) {
            counts[2]++;
        }
        if (counts[2] == 0) {
            return false;
        }
        for (; centerRow >= offset && centerCol >= offset && !bitMatrix.get(centerCol - offset, centerRow - offset); offset++) {
            counts[1]++;
        }
        if (counts[1] == 0) {
            return false;
        }
        for (; centerRow >= offset && centerCol >= offset && bitMatrix.get(centerCol - offset, centerRow - offset); offset++) {
            counts[0]++;
        }
        if (counts[0] == 0) {
            return false;
        }
        int height2 = bitMatrix.getHeight();
        int width2 = bitMatrix.getWidth();
        int step = 1;
        while (centerRow + step < height2 && centerCol + step < width2 && bitMatrix.get(centerCol + step, centerRow + step)) {
            counts[2]++;
            step++;
        }
        while (centerRow + step < height2 && centerCol + step < width2 && !bitMatrix.get(centerCol + step, centerRow + step)) {
            counts[3]++;
            step++;
        }
        if (counts[3] == 0) {
            return false;
        }
        while (centerRow + step < height2 && centerCol + step < width2 && bitMatrix.get(centerCol + step, centerRow + step)) {
            counts[4]++;
            step++;
        }
        if (counts[4] == 0) {
            return false;
        }
        int total = 0;
        for (int index = 0; index < 5; index++) {
            int count = counts[index];
            if (count == 0) {
                return false;
            }
            total += count;
        }
        if (total < 7) {
            return false;
        }
        float moduleSize = total / 7.0f;
        // Dividing by 1.333 allows about three quarters of a module per run, which is looser than
        // isFinderRatio's half module, because diagonal runs through a square come out longer.
        float maxVariance = moduleSize / 1.333f;
        if (!(Math.abs(moduleSize - counts[0]) < maxVariance && Math.abs(moduleSize - counts[1]) < maxVariance && Math.abs((3.0f * moduleSize) - counts[2]) < 3.0f * maxVariance && Math.abs(moduleSize - counts[3]) < maxVariance && Math.abs(moduleSize - counts[4]) < maxVariance)) {
            return false;
        }
        // The module size used for merging comes from the original horizontal total, not from the
        // diagonal counts.
        float estimatedModuleSize = stateCountTotal / 7.0f;
        for (int index = 0; index < possibleCenters.size(); index++) {
            PatternPoint patternPoint = (PatternPoint) possibleCenters.get(index);
            float size = patternPoint.size;
            // Treats a known centre as the same pattern when it lies within one module on both
            // axes and its size differs by at most 1 or by at most its own size.
            if (Math.abs(centerY - patternPoint.getY()) <= estimatedModuleSize && Math.abs(centerX - patternPoint.getX()) <= estimatedModuleSize) {
                float sizeDiff = Math.abs(estimatedModuleSize - size);
                if (sizeDiff <= 1.0f || sizeDiff <= size) {
                    // merge with the existing center as a weighted average
                    int count = patternPoint.count;
                    // A running average weighted by hit count: a centre at (10,10) with size 2 and
                    // count 1, merged with a hit at (12,10) of size 2, becomes (11,10), size 2,
                    // count 2.
                    int newCount = count + 1;
                    float weight = count;
                    float sumX = patternPoint.getX() * weight + centerX;
                    float divisor = newCount;
                    float newY = (patternPoint.getY() * weight + centerY) / divisor;
                    float newSize = (weight * patternPoint.size + estimatedModuleSize) / divisor;
                    possibleCenters.set(index, new PatternPoint(sumX / divisor, newY, newSize, newCount));
                    return true;
                }
            }
        }
        // A new centre starts with count 1 and is reported to the callback, if one was given;
        // merged centres are not reported again.
        PatternPoint patternPoint2 = new PatternPoint(centerX, centerY, estimatedModuleSize, 1);
        possibleCenters.add(patternPoint2);
        ResultPointCallback resultPointCallback = (ResultPointCallback) this.cache;
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(patternPoint2);
        }
        return true;
    }

    /**
     * Needs at least three centres seen two or more times. The sizes of those confirmed centres
     * are totalled, the average is that total over the number of all centres, and the summed
     * deviation of every centre from that average must stay within 5% of the total. For example,
     * three confirmed sizes of 2.0, 2.0 and 2.1, with no other centres, give a total of 6.1, an
     * average of about 2.033 and a deviation of about 0.133, which is within 0.305, so the result
     * is true.
     */
    public boolean isStable() {
        ArrayList arrayList = (ArrayList) this.state;
        int size = arrayList.size();
        int confirmedCount = 0;
        float totalDeviation = 0.0f;
        float totalModuleSize = 0.0f;
        for (PatternPoint patternPoint : (ArrayList<PatternPoint>) arrayList) {
            if (patternPoint.count >= 2) {
                confirmedCount++;
                totalModuleSize += patternPoint.size;
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        float average = totalModuleSize / size;
        for (PatternPoint patternPoint2 : (ArrayList<PatternPoint>) arrayList) {
            totalDeviation += Math.abs(patternPoint2.size - average);
        }
        return totalDeviation <= totalModuleSize * 0.05f;
    }

    /**
     * In reverse play, the next episode is the one before, and the flag passed on tells the
     * screen's skip step that the direction is reversed.
     */
    public void playByDirection(boolean allowSkip) {
        History history = ((SearchState) this.state).history;
        if (history == null || !history.isRevPlay()) {
            playNextEpisode(allowSkip, false);
        } else {
            playPreviousEpisode(allowSkip, true);
        }
    }

    /**
     * If the clamped neighbour is the selected episode, the list end has been reached: the
     * screen's skip step runs only when allowSkip is set. Otherwise the neighbour is picked as a
     * manual pick, which also ends any hold.
     */
    public void playNextEpisode(boolean allowSkip, boolean reverse) {
        if (((SearchState) this.state).hasEpisode()) {
            Episode episodeByOffset = getEpisodeByOffset(1);
            if (episodeByOffset.isSelected()) {
                if (allowSkip) {
                    ((SearchPresenter) this.view).skipNext(reverse);
                    return;
                }
                return;
            }
            selectEpisode(true, episodeByOffset);
        }
    }

    /**
     * An empty detail falls back to resumePlayback, and multi-search pages (page key prefix
     * "msearch:") only refresh the helper. Playback is held for a manual pick unless the page was
     * opened as a cast, a push or an entry. The flags are copied into the state, and the history
     * is found or created; remarks from the screen override only an existing history. The first
     * flag with any episode that has a URL triggers a forced switch to the restored flag, and the
     * method returns there. If no flag has a URL, the helper refreshes; with no flags at all and
     * auto start on, it moves to the next result.
     */
    public void onDetailLoaded(Result result) {
        SearchPresenter presenter = (SearchPresenter) this.view;
        if (result.getList().isEmpty()) {
            resumePlayback();
            return;
        }
        Vod vod = result.getVod();
        MultiHolder multiHolder = (MultiHolder) this.helper;
        SearchState state = (SearchState) this.state;
        if (presenter.getPageKey().startsWith("msearch:")) {
            multiHolder.refresh(false);
            presenter.showMessage(result.getMsg());
            return;
        }
        if (!presenter.isCast() && !FixedArray.isPush(presenter.getVodId()) && !presenter.isEntry()) this.dirty = true;
        SpiderDebug.log("AutoPlay", "detailLoaded: cast=" + presenter.isCast() + " push=" + FixedArray.isPush(presenter.getVodId()) + " entry=" + presenter.isEntry() + " -> awaiting=" + this.dirty);
        vod.checkPic(presenter.getPicUrl());
        vod.checkName(presenter.getVodName());
        List<Flag> flags = vod.getFlags();
        state.flags.clear();
        state.flags.addAll(flags);

        String vodId = presenter.getHistoryKey();
        String remarks = presenter.getRemarks();
        boolean autoStart = presenter.isAutoStartPending();
        History historyFind = History.find(vodId);
        boolean isNewHistory = historyFind == null;
        if (historyFind == null) {
            historyFind = new History();
            historyFind.setKey(vodId);
            historyFind.setCid(SiteConfig.getCid());
            historyFind.setVodName(vod.getName());
            historyFind.findEpisode(vod.getFlags());
        }
        if (!isNewHistory && !TextUtils.isEmpty(remarks)) {
            historyFind.setVodRemarks(remarks);
        }
        // 新建记录且为推送或自动首播时: 预置为第一集
        if (isNewHistory && (FixedArray.isPush(vodId) || autoStart)) {
            if (!vod.getFlags().isEmpty() && !vod.getFlags().get(0).getEpisodes().isEmpty()) {
                historyFind.setVodRemarks(vod.getFlags().get(0).getEpisodes().get(0).getName());
                SpiderDebug.log("AutoPlay", "findOrCreate: 预置第一集 remarks=" + historyFind.getVodRemarks());
            }
        }
        SpiderDebug.log("AutoPlay", "findOrCreate: fresh=" + isNewHistory + " isPush=" + FixedArray.isPush(vodId) + " autoStart=" + autoStart + " flags=" + vod.getFlags().size());
        if (!TextUtils.isEmpty(vod.getRemarks())) {
            historyFind.setVodSiteRemarks(vod.getRemarks());
        }
        // In local mode, the stored record with this key is removed, though the object stays in
        // use for this page.
        if (FileUtil.isLocalMode() && historyFind.getKey().equals(vodId)) {
            historyFind.delete();
        }
        historyFind.setVodName(vod.getName());
        state.history = historyFind;
        // The controller keeps the current history in cache, as refreshPlayback also does.
        this.cache = state.history;
        presenter.clearVod();
        if (!vod.getFlags().isEmpty()) {
            presenter.bindVod(vod, state.history);
            presenter.showFlags(vod.getFlags());
            presenter.bindHistory(state.history);
            // 只要有一条线路含可播放地址, 就恢复选中的线路
            flagLoop:
            for (Flag flag : vod.getFlags()) {
                // The loop continues to the next flag when this flag's iterator runs out without
                // finding a URL; a URL that is not empty ends the do-while and restores the flag.
                Iterator<Episode> iterator = flag.getEpisodes().iterator();
                do {
                    if (!iterator.hasNext()) {
                        continue flagLoop;
                    }
                } while (TextUtils.isEmpty(iterator.next().getUrl()));
                Flag restoreFlag = null;
                if (state.hasFlags()) {
                    History history = state.history;
                    if (history == null) {
                        restoreFlag = (Flag) state.flags.get(0);
                    } else {
                        Flag savedFlag = findSameFlag(history.getFlag());
                        String vodRemarks = history.getVodRemarks();
                        // Restoring by episode name needs remarks and a position that is not
                        // negative. The saved flag is preferred, then any other flag with more
                        // than one episode that contains that name. Otherwise, the saved flag or
                        // the first flag is used.
                        if (!TextUtils.isEmpty(vodRemarks) && history.getPosition() >= 0L) {
                            if (savedFlag != null && savedFlag.getEpisodes().size() > 1 && savedFlag.find(vodRemarks, true) != null) {
                                restoreFlag = savedFlag;
                            }
                            if (restoreFlag == null) {
                                for (Flag candidate : (ArrayList<Flag>) state.flags) {
                                    if (candidate.getEpisodes().size() > 1 && candidate.find(vodRemarks, true) != null) {
                                        restoreFlag = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        if (restoreFlag == null) {
                            restoreFlag = savedFlag != null ? savedFlag : (Flag) state.flags.get(0);
                        }
                    }
                }
                // Forced so that the episode named in the history remarks is selected even when
                // the flag was already selected.
                switchFlag(restoreFlag, true);
                if (state.history.isRevSort()) {
                    reverseEpisodes(true);
                }
                presenter.showMessage(result.getMsg());
                return;
            }
            multiHolder.refresh(false);
        } else if (Settings.isAutoStart()) {
            multiHolder.selectNext();
        }
        presenter.showMessage(result.getMsg());
    }

    /**
     * Global bookkeeping runs only while a search for this helper's keyword is active. It caches
     * non-empty results per keyword, notifies listeners and counts every answer, empty or null
     * included, toward the total, finishing when all sites have answered. Vods that pass VodFilter
     * are then appended unless an equal one is already listed. When more pages exist and the list
     * is not empty, the helper moves on to the next.
     */
    public void onSearchResult(Result result) {
        MultiHolder multiHolder = (MultiHolder) this.helper;
        String keyword = ((SearchState) multiHolder.extra).keyword;
        if (keyword == null) {
            keyword = "";
        }
        if (keyword.equals(SearchGlobals.activeKeyword) && SearchGlobals.searching) {
            if (result != null && !result.getList().isEmpty()) {
                ((List) SearchGlobals.resultCache.computeIfAbsent(keyword, new ListFactory(28))).add(result);
                for (Consumer consumer : (CopyOnWriteArrayList<Consumer>) SearchGlobals.listeners) {
                    consumer.accept(result);
                }
                SearchGlobals.dispatchResult(keyword, result);
            }
            SearchGlobals.finishedCount++;
            if (SearchGlobals.totalCount > 0 && SearchGlobals.finishedCount >= SearchGlobals.totalCount) {
                SearchGlobals.finish();
            }
        }
        ArrayList arrayList = new ArrayList(result == null ? Collections.emptyList() : result.getList());
        arrayList.removeIf(new VodFilter(multiHolder, 10));
        ArrayList arrayList2 = ((SearchState) multiHolder.extra).vods;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Vod vod = (Vod) it.next();
            if (!arrayList2.contains(vod)) {
                arrayList2.add(vod);
            }
        }
        ((SearchPresenter) multiHolder.cache).setVods(((SearchState) multiHolder.extra).vods);
        if (((SearchState) multiHolder.extra).hasMore && !((SearchState) multiHolder.extra).vods.isEmpty()) {
            multiHolder.playNext();
        }
    }

    /**
     * Only acts while a hold is active, and clears it first so that applyResult plays instead of
     * holding again. The stored result is replayed if there is one; with none and no pending
     * request, playback is requested anew; otherwise the screen restores its search.
     */
    public void retryPendingResult() {
        if (!this.dirty) return;
        this.dirty = false;
        SearchState state = (SearchState) this.state;
        state.index = 0;
        Result result = state.result;
        if (result != null) {
            applyResult(result, state.episodeKey);
        } else if (state.pendingKey == null) {
            refreshPlayback();
        } else {
            ((SearchPresenter) this.view).restoreSearch();
        }
    }

    /**
     * Mirror of playNextEpisode with offset -1 and the screen's previous-skip step.
     */
    public void playPreviousEpisode(boolean allowSkip, boolean reverse) {
        if (((SearchState) this.state).hasEpisode()) {
            Episode episodeByOffset = getEpisodeByOffset(-1);
            if (episodeByOffset.isSelected()) {
                if (allowSkip) {
                    ((SearchPresenter) this.view).skipPrevious(reverse);
                    return;
                }
                return;
            }
            selectEpisode(true, episodeByOffset);
        }
    }

    /**
     * Saves the history unless it cannot be saved or local mode is on, then resets the player.
     * With a flag and an episode selected, it records them in the history and builds the pending
     * key from site, flag name, episode URL and episode name. isPlaybackChanged later compares an
     * incoming key against these same values.
     */
    public void refreshPlayback() {
        SearchState state = (SearchState) this.state;
        History history = state.history;
        if (history != null) {
            this.cache = history;
        }
        if (history != null && history.canSave() && !FileUtil.isLocalMode()) {
            TaskRunner.execute(new SaveHistoryTask(history, false, 4));
        }
        SearchPresenter presenter = (SearchPresenter) this.view;
        presenter.resetPlayer();
        SpiderDebug.log("AutoPlay", "refresh: hasFlags=" + state.hasFlags() + " hasEpisode=" + state.hasEpisode());
        if (state.hasFlags() && state.hasEpisode()) {
            Flag flagSelectedFlag = state.selectedFlag();
            Episode episodeSelectedEpisode = state.selectedEpisode();
            FixedArray.updateHistory(state.history, flagSelectedFlag, episodeSelectedEpisode);
            String siteKey = presenter.getSiteKey();
            state.pendingKey = new EpisodeKey(siteKey, flagSelectedFlag.getFlag(), episodeSelectedEpisode.getUrl(), episodeSelectedEpisode.getName());
            presenter.setPlayKey(state.pendingKey);
        }
    }

    /**
     * Falls back from equals to matching by flag name, then to the first flag. The list must not
     * be empty, and switchFlag checks that before calling.
     */
    public Flag findFlagOrFirst(Flag flag) {
        SearchState state = (SearchState) this.state;
        Flag restoreFlag = findSameFlag(flag);
        if (restoreFlag != null) return restoreFlag;
        if (flag != null) {
            Iterator<Flag> iterator = state.flags.iterator();
            while (iterator.hasNext()) {
                Flag next = iterator.next();
                if (Objects.equals(next.getFlag(), flag.getFlag())) {
                    return next;
                }
            }
        }
        return (Flag) state.flags.get(0);
    }

    /**
     * Playback constructor: the helper is a new MultiHolder built around this controller, the
     * state and the presenter, while cache starts null and dirty false.
     */
    public DetailController(SearchPresenter presenter, SearchState state) {
        this.state = state;
        this.view = presenter;
        this.helper = new MultiHolder(14, this, state, presenter);
        this.host = presenter;
        this.errorHandler = this.helper;
    }

    // The screen (view) and the search helper (helper) under the names the screens read them by.
    public Object host;
    public Object errorHandler;

    /**
     * Stores the five parts as given, for callers that build each part themselves.
     */
    public DetailController(HelperComponent helper, StateComponent state, ViewComponent view, CacheComponent cache, boolean dirty) {
        this.helper = helper;
        this.state = state;
        this.view = view;
        this.cache = cache;
        this.dirty = dirty;
    }

    /**
     * Index constructor: with no cipher and no key, load treats an encrypted file as unsupported
     * and deletes it.
     */
    public DetailController(File file) {
        this.helper = null;
        this.state = null;
        this.view = new FormatHolder(file);
    }

    // ---- calls of the detail and player screens, in the controller's own terms ----

    /** The user picked a flag. */
    public void selectFlag(Flag flag) {
        // A non-forced switch, so picking the line that is already selected does nothing.
        selectFlag2(flag);
    }

    public void onFlagClick(Flag flag) {
        selectFlag2(flag);
    }

    /** The source switch after repeated errors: the next line, at the same episode. */
    public void switchFlag(Flag flag) {
        // Forced so that the history remarks pick the same episode in the new line.
        switchFlag(flag, true);
    }

    /** The selected episode was picked again: that counts as a manual pick, so a hold ends. */
    public void reselect() {
        // Nothing happens when no episode is selected.
        Episode episode = ((SearchState) this.state).selectedEpisode();
        if (episode != null) {
            selectEpisode(true, episode);
        }
    }

    /** No detail to load: the vod's name is searched across the sites instead. */
    public void searchVod() {
        // Same steps as resumePlayback's search branch, without checking whether the name is empty
        // or flags are shown.
        SearchPresenter presenter = (SearchPresenter) this.view;
        presenter.search(presenter.getVodName());
        presenter.showSearching();
        ((MultiHolder) this.helper).refresh(false);
    }

    // ---- the player screen's calls ----

    /** A parse of the current result's address is under way. */
    public boolean parsing;

    /**
     * A result that asks for parsing has its address asked for again (there is no parser here,
     * so the site answers anew); true when that took over. Others are left to the caller.
     */
    public boolean handleParse(Result result, Object parseInfo) {
        // A result that does not ask for parsing, or a parse already under way, returns false.
        // Otherwise, refreshPlayback requests the address again for the current episode.
        if (result == null || !result.isUseParse() || parsing) return false;
        refreshPlayback();
        return true;
    }

    /** The episode before the current one (after it, when playing in reverse). */
    public void playPrev(boolean allowSkip) {
        // Mirror of playByDirection: in reverse play, the previous episode is the next one in the
        // list.
        History history = ((SearchState) this.state).history;
        if (history == null || !history.isRevPlay()) {
            playPreviousEpisode(allowSkip, false);
        } else {
            playNextEpisode(allowSkip, true);
        }
    }
}
