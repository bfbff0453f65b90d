/*
 * Implements one Parcelable creator that serves nine state classes, chosen by creatorType. Both
 * createFromParcel overloads and newArray use the same mapping: 0 is the shared empty base state,
 * 1 to 7 are specific state classes, and any other value is InputState. The overload without a
 * class loader passes null where the other passes the supplied loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.ClassLoaderCreator} shared by several saved state classes, selected by type.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {

  /**
   * Must stay the same for both creation and array allocation, so unparcelled objects fit the
   * arrays newArray makes.
   */
  public final int creatorType;

  public ParcelableCreator(int type) {
    this.creatorType = type;
  }

  @Override
  public final Object createFromParcel(Parcel in, ClassLoader loader) {
    switch (creatorType) {
      case 0: {
          // Type 0 reads a nested parcelable and accepts only null, returning the shared
          // EMPTY_STATE; anything else goes to failIllegalState.
          Parcelable readParcelable = in.readParcelable(loader);
          if (readParcelable == null) {
              return SavedStateBase.EMPTY_STATE;
          } else {
              ThrowHelper.failIllegalState("superState must be null");
              return null;
          }
      }
      case 1:
          return new PanelState(in, loader);
      case 2:
          return new DrawerState(in, loader);
      case 3:
          return new ToolbarState(in, loader);
      case 4:
          return new PagerState(in, loader);
      case 5:
          return new ListState(in, loader);
      case 6:
          return new SheetState(in, loader);
      case 7:
          return new ButtonState(in, loader);
      default:
          return new InputState(in, loader);
    }
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int type = creatorType;
    switch (type) {
      case 0: {
          Parcelable readParcelable = in.readParcelable(null);
          if (readParcelable == null) {
              return SavedStateBase.EMPTY_STATE;
          } else {
              ThrowHelper.failIllegalState("superState must be null");
              return null;
          }
      }
      case 1:
          return new PanelState(in, null);
      case 2:
          return new DrawerState(in, null);
      case 3:
          return new ToolbarState(in, null);
      case 4:
          return new PagerState(in, null);
      case 5:
          return new ListState(in, null);
      case 6:
          return new SheetState(in, null);
      case 7:
          return new ButtonState(in, null);
      default:
          return new InputState(in, null);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    switch (creatorType) {
      case 0:
          return new SavedStateBase[size];
      case 1:
          return new PanelState[size];
      case 2:
          return new DrawerState[size];
      case 3:
          return new ToolbarState[size];
      case 4:
          return new PagerState[size];
      case 5:
          return new ListState[size];
      case 6:
          return new SheetState[size];
      case 7:
          return new ButtonState[size];
      default:
          return new InputState[size];
    }
  }
}
