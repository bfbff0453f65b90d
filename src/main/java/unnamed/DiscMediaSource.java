/*
 * Plays a disc image (SACD, Blu-ray or DVD) as one concatenated child source per edition. Each
 * track, clip or cell becomes a progressive source over a byte range of the image.
 * prepareSourceInternal starts a parse load on its own loader. buildChildSource takes the parsed
 * disc and picks an area, playlist or title by edition index. It then stores the concatenation in
 * mediaSources and prepares it. Child timelines are kept per edition, and only the current
 * edition's timeline is published. Periods come from the current edition's source and are
 * remembered by identity, so each one is released through the source that made it.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DiscMediaSource extends BaseMediaSource implements MediaSourceEventListener {
    public final PlayableItem mediaItem;
    public final DataSourceFactory dataSourceFactory;
    /**
     * Edition index from the URI fragment, or -1 when there is none or it cannot be parsed;
     * currentEdition starts with the same value.
     */
    public final int initialEdition;

    /**
     * Edition whose source serves createPeriod and whose timeline is published; volatile, so
     * writes on one thread are seen by readers on another.
     */
    public volatile int currentEdition;

    /**
     * Built child sources keyed by Integer edition index; once a key is present, buildChildSource
     * returns early for that edition.
     */
    public final HashMap mediaSources;
    public volatile ImmutableListBase cachedSources;
    public volatile ImmutableListBase cachedPeriods;

    /**
     * Maps each created period, by object identity, to the edition that created it, so
     * releasePeriod reaches the right source even after currentEdition changes.
     */
    public final IdentityHashMap periodToSourceIndex;

    public DataSource dataSource;
    public ControllerRegistry loader;
    public IOException loadError;

    /**
     * Latest timeline reported by each edition's child, keyed like mediaSources and kept even for
     * editions that are not current.
     */
    public final HashMap timelines;

    public DiscMediaSource(PlayableItem mediaItem, DataSourceFactory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;

        // The edition may be selected with a "#edition=N" URI fragment
        int ed = -1;
        MediaItem mi = mediaItem.localConfiguration;
        if (mi != null) {
            String fragment = mi.uri.getFragment();
            if (fragment != null && fragment.startsWith("edition=")) {
                try {
                    // Example: "edition=2" gives 2, while "edition=" or "edition=x" makes parseInt
                    // throw, which leaves -1.
                    ed = Integer.parseInt(fragment.substring(8));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        this.initialEdition = ed;
        this.currentEdition = ed;
        this.mediaSources = new HashMap();

        this.timelines = new HashMap();
        this.periodToSourceIndex = new IdentityHashMap();
    }

    @Override
    public final void prepareSourceInternal(TransferListener mediaTransferListener) {
        mediaSourceInfo = MathUtil.createHandler(null);
        loader = new ControllerRegistry("IsoMediaSource");

        PlayableItem itemList = this.mediaItem;
        MediaItem m = itemList.localConfiguration;
        // With no local configuration, the parse runs against Uri.EMPTY.
        Uri uri = m != null ? m.uri : Uri.EMPTY;

        DiscParseLoadable al = new DiscParseLoadable(itemList, this.dataSourceFactory, uri);
        this.loader.startLoading(al, new DiscLoadCallback(this, 1), 1);
    }

    /**
     * Builds and prepares the child source for one edition of a parsed disc. The format is chosen
     * by which parsed structure is non-null, checked in the order SACD, Blu-ray, DVD. Returns
     * without change if the edition already exists, or after logging when nothing is playable;
     * only an SACD area with no usable tracks throws IOException.
     */
    public final void buildChildSource(int sourceIndex, DataSource extractor) throws IOException {
        // The key is sourceIndex when the disc has that edition, otherwise the default edition, so
        // an unknown index lands on the default's entry and may return early here.
        Object childEdition = extractor.hasEdition(sourceIndex) ? Integer.valueOf(sourceIndex) : extractor.defaultEdition;

        if (this.mediaSources.get(childEdition) != null) {
            return;
        }

        ControllerRegistry bluray = extractor.blurayDisc;
        Uri uri = extractor.uri;
        PlayableItem builder = extractor.mediaItem;

        int childType = extractor.hasEdition(sourceIndex) ? sourceIndex : extractor.defaultEdition;
        ViewHolder extractorSource;

        SegmentTable parsed;
        if (extractor.sacdDisc != null) {
            // SACD
            Loader1 sacdAreas = extractor.sacdDisc;
            // Starting choice is the multichannel area if present, otherwise the stereo area.
            AreaA header = sacdAreas.multichannelArea != null ? sacdAreas.multichannelArea : sacdAreas.stereoArea;
            DataSourceFactory sourceFactory = extractor.dataSourceFactory;

            // Index 0 prefers stereo and 1 prefers multichannel; any other index, such as -1,
            // takes multichannel if present. Each case falls back to the other area when its
            // preferred one is absent.
            if (childType == 0) {
                // Stereo
                header = sacdAreas.stereoArea != null ? sacdAreas.stereoArea : header;
            } else if (childType == 1) {
                // Multichannel
                header = sacdAreas.multichannelArea != null ? sacdAreas.multichannelArea : sacdAreas.stereoArea;
            } else {
                header = sacdAreas.multichannelArea != null ? sacdAreas.multichannelArea : header;
                if (header == null) {
                    DiscLog.log("SACD has no playable area");
                    return;
                }
            }

            if (header == null) {
                Strings.log("SACD: no audio area found (editionIndex=" + childType + ")");
                return;
            }

            int bytesPerFrame = header.bytesPerFrame;
            // Coding type 1 selects the DST MIME type; every other value is treated as plain DSD.
            String mime = (header.codingType == 1) ? "audio/vnd.dst" : "audio/vnd.dsd";

            Sink cellsBuilder = ImmutableListBase.builder();
            int cellIndex = 0;
            boolean hasCells = false;

            for (AreaPeriod cell : (ArrayList<AreaPeriod>) header.tracks) {
                // Tracks without a positive duration get no child and use up no index.
                if (cell.durationUs <= 0) {
                    continue;
                }

                long areaOffsetFrames = cell.startSector;
                long areaPlayLengthFrames = cell.sectorCount;
                // The start and count are scaled by 2048 to get a byte range: startSector 100 and
                // sectorCount 50 give a start of 204800 and a length of 102400.
                long defaultDataStart = areaOffsetFrames * 2048L;
                long defaultDataLength = areaPlayLengthFrames * 2048L;
                long durationUs = cell.durationUs;

                // Combining the track number with the byte start gives each child item a distinct
                // string.
                String cellUri = "sacd_t" + cell.trackNumber + "_" + defaultDataStart;
                RangeDataSourceFactory rangeFactory = new RangeDataSourceFactory(sourceFactory, defaultDataStart, defaultDataLength, false, 0);
                SacdExtractor psv = new SacdExtractor(bytesPerFrame, durationUs, areaPlayLengthFrames, mime);
                Mapper mc = new Mapper(psv, 16);
                DataSourceHolder itLenient = new DataSourceHolder((byte) 0, 2);
                LoadErrorPolicy temp = new LoadErrorPolicy(17);
                ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
                DrmSettingsBuilder drmBuilder = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                RegularItemList subtitles = RegularItemList.EMPTY;
                LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;
                Check.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                MediaItem localConfig;
                if (uri != null) {
                    DrmSettings drm = drmBuilder.scheme != null ? new DrmSettings(drmBuilder) : null;
                    localConfig = new MediaItem(uri, null, drm, null, streamKeys, cellUri, subtitles, -9223372036854775807L);
                } else {
                    localConfig = null;
                }
                PlayableItem cellItem = new PlayableItem("", new ClipSettings(clipBuilder), localConfig,
                        new LiveSettings(liveBuilder), MediaInfo.EMPTY, requestInfo, 0, false);
                // localConfig is null only when uri is null, and in that case this throws
                // NullPointerException.
                Objects.requireNonNull(localConfig);
                DrmManager drmManager = itLenient.getDrmManager(cellItem);
                ProgressiveSource mediaSourceMac = new ProgressiveSource(cellItem, rangeFactory, mc, drmManager, temp, 1048576, true, null);
                // The duration is cut to whole milliseconds before being converted back for the
                // child's placeholder; 1234567 us becomes 1234 ms.
                long durationMs = durationUs / 1000L;
                Check.checkState("Progressive media source must define an initial placeholder duration.",
                        durationMs != -9223372036854775807L);
                // cellIndex counts only added tracks, so child indexes run consecutively from 0.
                cellsBuilder.add(new ChildSourceHolder(mediaSourceMac, cellIndex++, MathUtil.msToUs(durationMs)));
                hasCells = true;
            }

            // Unlike the Blu-ray and DVD branches, an area with no usable tracks fails with an
            // exception instead of logging and returning.
            if (!hasCells) {
                String statusStr = header.areaType == 0 ? "stereo" : "multi-channel";
                IOException exception = new IOException("SACD: no playable tracks found in " + statusStr + " area");
                throw exception;
            }

            Check.checkArgument("Must add at least one source to the concatenation.", cellIndex > 0);

            // The concatenation is labelled with the outer item, or with an empty-URI item when
            // there is none.
            PlayableItem xr = builder != null ? builder : PlayableItem.fromUri(Uri.EMPTY);
            ImmutableListBase childSources = cellsBuilder.build();
            extractorSource = new ViewHolder(xr, childSources);
        } else if (bluray != null) {
            // Blu-ray
            Playlist defaultPlaylist = (Playlist) bluray.defaultPlaylist;
            List editions = (ArrayList) bluray.playlists;
            Map mediaObjects = (HashMap) bluray.clipInfos;
            DataSourceFactory sourceFactory = extractor.dataSourceFactory;
            DiscFileSystem bdmVfs = extractor.fileSystem;
            Objects.requireNonNull(bdmVfs);
            ClipInfoParser clipInfoParser = extractor.clipInfoParser;
            Playlist selectedEdition;
            // An index outside the playlist list, such as -1, selects the default playlist.
            if (childType >= 0 && childType < editions.size()) {
                selectedEdition = (Playlist) editions.get(childType);
            } else {
                selectedEdition = defaultPlaylist;
            }
            // For any other playlist, its clip info is parsed and merged into a copy, which leaves
            // the parsed disc's shared clip map unchanged.
            if (selectedEdition != defaultPlaylist) {
                Map update = new HashMap(mediaObjects);
                Map overridden = CursorUtil.parseClipInfos(clipInfoParser, bdmVfs, selectedEdition, update);
                update.putAll(overridden);
                mediaObjects = update;
            }
            Sink sourcesBuilder = ImmutableListBase.builder();
            int idx = 0;
            boolean hasClips = false;
            long accumulatedTimeUs = 0L;
            for (PlayItem ref : (ArrayList<PlayItem>) selectedEdition.playItems) {
                String clipId = ref.clipId;
                ClipInfo mediaObject = (ClipInfo) mediaObjects.get(clipId);
                String bdmvPath = "BDMV/STREAM/" + clipId + ".m2ts";
                FileEntry file = bdmVfs.find(bdmvPath);
                // A play item whose .m2ts file is not in the image is skipped without advancing
                // idx or the accumulated time.
                if (file == null) {
                    continue;
                }
                long fileSize = file.size;
                // Duration falls back from the play item, to the clip info, to a size estimate; a
                // clip that still has no positive duration is skipped.
                long clipTimestampUs = ref.getDurationUs();
                if (clipTimestampUs <= 0 && mediaObject != null) {
                    // Clip duration is given in 45 kHz ticks
                    clipTimestampUs = MathUtil.scaleLargeValue(mediaObject.duration, 1_000_000, 45_000, RoundingMode.DOWN);
                }
                if (clipTimestampUs <= 0) {
                    // Estimate the duration from the file size at 40 Mbit/s
                    clipTimestampUs = fileSize * 8_000_000L / 40_000_000L;
                    if (clipTimestampUs <= 0) {
                        continue;
                    }
                }
                // These two hold byte positions in the clip file and default to the whole file.
                // With entry points, findOffset derives them from the play item's in and out
                // times. An end of Long.MAX_VALUE, or one not past the start, falls back to the
                // file size.
                long sliceStartTimeUs = 0;
                long sliceEndTimeUs = fileSize;
                if (mediaObject != null) {
                    ArrayList ts = mediaObject.entryPoints;
                    if (!ts.isEmpty()) {
                        sliceStartTimeUs = CursorUtil.findOffset(ts, ref.inTime, true);
                        sliceEndTimeUs = CursorUtil.findOffset(ts, ref.outTime, false);
                        if (sliceEndTimeUs == Long.MAX_VALUE || sliceEndTimeUs <= sliceStartTimeUs) {
                            sliceEndTimeUs = fileSize;
                        }
                    } else {
                        sliceEndTimeUs = fileSize;
                    }
                }
                // Align the byte range to 192-byte M2TS packets
                long alignedStartOffset = (sliceStartTimeUs / 192L) * 192L;
                // The start rounds down and the end rounds up to a multiple of 192: start 1000
                // becomes 960 and end 1000 becomes 1152.
                long alignedEndOffset = (sliceEndTimeUs + 191L) / 192L * 192L;
                // file.offset places the clip inside the image, so the range start is absolute
                // within the disc data.
                long startOffset = file.offset + alignedStartOffset;
                // The aligned end is clamped to the file size and turned into a length; with the
                // numbers above and a large enough file, 1152 - 960 = 192 bytes.
                alignedEndOffset = Math.min(fileSize, alignedEndOffset) - alignedStartOffset;
                RangeDataSourceFactory rangeFactory = new RangeDataSourceFactory(sourceFactory, startOffset, alignedEndOffset, true, 0);
                // Each extractor gets the summed duration of the clips added before it, together
                // with the aligned start and the play item's in time.
                M2tsClipExtractor blurayM2TSExtractor1 = new M2tsClipExtractor(mediaObject, alignedStartOffset, ref.inTime, clipTimestampUs, accumulatedTimeUs);
                Mapper mc = new Mapper(blurayM2TSExtractor1, 16);
                DataSourceHolder itLenient = new DataSourceHolder((byte) 0, 2);
                LoadErrorPolicy temp = new LoadErrorPolicy(17);
                ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
                DrmSettingsBuilder drmBuilder = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                RegularItemList subtitles = RegularItemList.EMPTY;
                LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;
                String cellUri = clipId + "_" + alignedStartOffset;
                Check.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                MediaItem localConfig;
                if (uri != null) {
                    DrmSettings drm;
                    if (drmBuilder.scheme != null) {
                        drm = new DrmSettings(drmBuilder);
                    } else {
                        drm = null;
                    }
                    localConfig = new MediaItem(uri, null, drm, null, streamKeys, cellUri, subtitles, -9223372036854775807L);
                } else {
                    localConfig = null;
                }
                PlayableItem cellItem = new PlayableItem("", new ClipSettings(clipBuilder), localConfig,
                        new LiveSettings(liveBuilder), MediaInfo.EMPTY, requestInfo, 0, false);
                Objects.requireNonNull(localConfig);
                DrmManager drmManager = itLenient.getDrmManager(cellItem);
                ProgressiveSource mediaSourceMac = new ProgressiveSource(cellItem, rangeFactory, mc, drmManager, temp, 1048576, true, null);
                long clipDurationMs = clipTimestampUs / 1_000;
                Check.checkState("Progressive media source must define an initial placeholder duration.",
                        clipDurationMs != -9223372036854775807L);
                sourcesBuilder.add(new ChildSourceHolder(mediaSourceMac, idx, MathUtil.msToUs(clipDurationMs)));
                // Only clips that were added advance the running time passed to the next clip.
                accumulatedTimeUs += clipTimestampUs;
                idx++;
                hasClips = true;
            }
            if (!hasClips) {
                Strings.log("Blu-ray: no playable M2TS clips found");
                return;
            }
            Check.checkArgument("Must add at least one source to the concatenation.", idx > 0);
            PlayableItem xr = builder != null ? builder : PlayableItem.fromUri(Uri.EMPTY);
            ImmutableListBase yuvArgb = sourcesBuilder.build();
            extractorSource = new ViewHolder(xr, yuvArgb);
        } else if ((parsed = extractor.dvdDisc) != null) {
            // DVD
            ArrayList titlePartList = (ArrayList) parsed.titles;
            DataSourceFactory sourceFactory = extractor.dataSourceFactory;
            DvdTitle title;
            // An out-of-range index selects the title the parser marked as default.
            if (childType >= 0 && childType < titlePartList.size()) {
                title = (DvdTitle) titlePartList.get(childType);
            } else {
                title = (DvdTitle) parsed.defaultTitle;
            }
            String hmacSHA = title.subtitlePalette;
            ArrayList<DvdCell> cells = title.cells;
            // The palette string is passed as UTF-8 bytes (or null) in one DvdStreamInfo, which
            // every cell's extractor shares.
            byte[] bytes = hmacSHA != null ? hmacSHA.getBytes(StandardCharsets.UTF_8) : null;
            DvdStreamInfo sharedInitDataUpld = new DvdStreamInfo(title.audioLanguages, title.subtitleLanguages, bytes,
                    title.audioStreamIds, title.subtitleStreamIds);
            long[] vobiSectTable = title.vobuSectors;
            // Build a seek table per cell from the VOBU sectors that fall inside it
            int cellCount = cells.size();
            ArrayList clipTimestampTable = new ArrayList<>(cellCount);
            for (DvdCell cell : cells) {
                CellSeekTable timeStamp = null;
                // A cell gets a seek table only if the VOBU list is non-empty, the cell spans more
                // than one sector and its duration is positive. Otherwise null is stored, so
                // entries stay aligned with cells by index.
                if (vobiSectTable.length != 0 && cell.lastSector > cell.firstSector && cell.durationUs > 0) {
                    long menuRealLength = cell.lastSector - cell.firstSector + 1;
                    long menuDurationInUs = cell.durationUs;
                    long vobStartSector = cell.firstSector;
                    long vobEndSector = cell.lastSector;

                    // Binary search for the first VOBU sector at or after the cell's first sector,
                    // which requires vobuSectors in ascending order. The loop that follows then
                    // extends to the last sector not past the cell's end.
                    int lo = 0, hi = vobiSectTable.length;
                    while (lo < hi) {
                        int mid = (lo + hi) >>> 1;
                        if (vobiSectTable[mid] < vobStartSector)
                            lo = mid + 1;
                        else
                            hi = mid;
                    }
                    int firstIndex = lo;
                    while (lo < vobiSectTable.length && vobiSectTable[lo] <= vobEndSector)
                        lo++;
                    int lastIndex = lo;

                    int count = lastIndex - firstIndex;

                    if (count != 0) {
                        long[] offsets = new long[count];
                        long[] timesUs = new long[count];

                        // Offsets are byte distances from the cell start, and times are
                        // interpolated linearly by sector position. Example: sectors [10,20,30,40]
                        // and a cell 15..35 (21 sectors) lasting 2,100,000 us select 20 and 30,
                        // giving offsets 10240 and 30720 and times 500000 and 1500000.
                        for (int k = 0; k < count; k++) {
                            long lbaRel = vobiSectTable[firstIndex + k] - vobStartSector;
                            offsets[k] = lbaRel * 2048L;
                            timesUs[k] = (lbaRel * menuDurationInUs) / menuRealLength;
                        }

                        timeStamp = new CellSeekTable(menuDurationInUs, offsets, timesUs);
                    }
                }
                clipTimestampTable.add(timeStamp);
            }

            Sink sourcesBuilder = ImmutableListBase.builder();
            boolean hasClips = false;

            // cellIdx follows every cell so it can index the seek tables, while emittedIdx counts
            // only cells that become children.
            int cellIdx = 0;
            int emittedIdx = 0;
            for (DvdCell cell : cells) {
                long durationUs = cell.durationUs;
                long clipTimestampMs = durationUs / 1_000;
                // Cells shorter than 1000 us round to 0 ms and are skipped.
                if (clipTimestampMs <= 0) {
                    cellIdx++;
                    continue;
                }

                CellSeekTable vobTimestamp = null;
                if (cellIdx < clipTimestampTable.size()) {
                    vobTimestamp = (CellSeekTable) clipTimestampTable.get(cellIdx);
                }

                long startOffset = cell.startOffset;
                long cellLength = cell.length;
                // Here the byte start and length come straight from the parsed cell rather than
                // being computed.
                RangeDataSourceFactory rangeFactory = new RangeDataSourceFactory(sourceFactory, startOffset, cellLength, false, 0);
                VobExtractor cellExtractor = new VobExtractor(sharedInitDataUpld, vobTimestamp, 4);
                Mapper mc = new Mapper(cellExtractor, 16);
                DataSourceHolder itLenient = new DataSourceHolder((byte) 0, 2);
                LoadErrorPolicy temp = new LoadErrorPolicy(17);
                ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
                DrmSettingsBuilder drmBuilder = new DrmSettingsBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                RegularItemList subtitles = RegularItemList.EMPTY;
                LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
                RequestInfo requestInfo = RequestInfo.EMPTY;
                String cellUri = "cell_" + cell.startOffset;
                Check.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                MediaItem localConfig;
                if (uri != null) {
                    DrmSettings drm = drmBuilder.scheme != null ? new DrmSettings(drmBuilder) : null;
                    localConfig = new MediaItem(uri, null, drm, null, streamKeys, cellUri, subtitles, -9223372036854775807L);
                } else {
                    localConfig = null;
                }
                PlayableItem cellItem = new PlayableItem("", new ClipSettings(clipBuilder), localConfig,
                        new LiveSettings(liveBuilder), MediaInfo.EMPTY, requestInfo, 0, false);
                Objects.requireNonNull(localConfig);
                DrmManager drmManager = itLenient.getDrmManager(cellItem);
                ProgressiveSource mediaSourceMac = new ProgressiveSource(cellItem, rangeFactory, mc, drmManager, temp, 1048576, true, null);
                Check.checkState("Progressive media source must define an initial placeholder duration.",
                        clipTimestampMs != -9223372036854775807L);
                sourcesBuilder.add(new ChildSourceHolder(mediaSourceMac, emittedIdx++, MathUtil.msToUs(clipTimestampMs)));
                cellIdx++;
                hasClips = true;
            }

            if (!hasClips) {
                Strings.log("DVD: no playable cells found");
                return;
            }

            Check.checkArgument("Must add at least one source to the concatenation.", emittedIdx > 0);
            PlayableItem xr = builder != null ? builder : PlayableItem.fromUri(Uri.EMPTY);
            ImmutableListBase yuvArgb = sourcesBuilder.build();
            extractorSource = new ViewHolder(xr, yuvArgb);
        } else {
            Strings.log("ISO: unsupported parsed media");
            return;
        }
        // Registering the source marks this edition as built, so later calls for it return early.
        this.mediaSources.put(childEdition, extractorSource);
        this.prepareChildSource(childEdition, extractorSource);
    }

    @Override
    public final void onChildSourceInfoRefreshed(Object editionIndex, ContextOwner source,
                                                 Timeline newTimeline) {
        // The cast relies on the Integer keys used by buildChildSource.
        int editionIdx = (int) editionIndex;

        // Every edition's timeline is stored, but only the current edition's is published.
        this.timelines.put(editionIndex, newTimeline);

        if (editionIdx == currentEdition) {
            this.refreshSourceInfo(newTimeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();

        if (this.loader != null) {
            this.loader.release(null);
            this.loader = null;
        }

        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }

        cachedSources = null;
        cachedPeriods = null;
        loadError = null;

        // Clearing the map lets a later preparation build each edition again instead of returning
        // early.
        mediaSources.clear();
        timelines.clear();

        periodToSourceIndex.clear();
    }

    @Override
    public final PlayableItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            // Errors are checked in order: a stored load error first, then the loader's error,
            // then the base class's.
            if (loadError != null) {
                throw loadError;
            }

            if (loader != null) {
                loader.maybeThrowError();
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked IOException escape a method that declares none; it
            // throws itself and never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId id, DataSourceHolder allocator, long startPositionUs) {
        // Requires the source for currentEdition to have been built already. The edition is
        // recorded so this period is later released through the same source.
        ContextOwner currentSource = (ContextOwner) mediaSources.get(currentEdition);
        MediaPeriod period = currentSource.createPeriod(id, allocator, startPositionUs);
        periodToSourceIndex.put(period, currentEdition);
        return period;
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // A period with no recorded edition is released through the current edition's source.
        Integer key = (Integer) periodToSourceIndex.remove(mediaPeriod);

        ContextOwner sourceRegistryEntry = (ContextOwner) (key != null ? mediaSources.get(key) : mediaSources.get(currentEdition));
        sourceRegistryEntry.releasePeriod(mediaPeriod);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
