/*
 * Creates view models by mode: 0 builds the requested class through ViewModels.newInstance, 1
 * returns a FlaggedViewModel, and any other mode returns a PlainViewModel.
 */
package unnamed;

public final class ViewModelFactory implements ImageLoaderSource {
    public final int mode;

   /**
    * The shared mode-0 instance.
    */
   public static final ViewModelFactory DEFAULT = new ViewModelFactory(0);

   public ViewModelFactory(int mode) {
      this.mode = mode;
   }

   @Override
   public final BaseViewModel create(Class modelClass) {
      switch(this.mode) {
      case 0:
         return ViewModels.newInstance(modelClass);
      case 1:
         return new FlaggedViewModel(true);
      default:
         return new PlainViewModel();
      }
   }
}
