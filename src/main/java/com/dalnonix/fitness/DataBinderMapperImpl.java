/*
 * Picks the data binding class to build for an inflated layout of this module by pairing an app
 * layout resource id with the tag on the layout's root view. A static table first turns the
 * resource id into a small local number from 1 to 30. A switch on that number then compares the
 * root view's tag with the tag string of each variant folder, such as land or television, and
 * constructs the matching binding. A second table runs the other way, from tag string back to
 * resource id, and a third turns binding variable ids into names. Layouts this module does not
 * know yield null or 0 instead of an error.
 */
package com.dalnonix.fitness;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.databinding.DevicesFragmentBindingImpl;
import com.dalnonix.fitness.databinding.DevicesFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.DevicesFragmentBindingLargeLandTelevisionImpl;
import com.dalnonix.fitness.databinding.DevicesItemBindingImpl;
import com.dalnonix.fitness.databinding.EnableBluetoothFragmentBindingImpl;
import com.dalnonix.fitness.databinding.EnableBluetoothFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.EnableLocationFragmentBindingImpl;
import com.dalnonix.fitness.databinding.EnableLocationFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.ExhibitionPromoDialogFragmentBindingImpl;
import com.dalnonix.fitness.databinding.ExhibitionPromoDialogFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.FitnessActionListActivityBindingImpl;
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBindingImpl;
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBindingSw600dpLandImpl;
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBindingTelevisionImpl;
import com.dalnonix.fitness.databinding.FitnessActionListItemBindingImpl;
import com.dalnonix.fitness.databinding.FitnessActionListItemBindingSw600dpLandImpl;
import com.dalnonix.fitness.databinding.FitnessActionListItemBindingTelevisionImpl;
import com.dalnonix.fitness.databinding.FitnessActionSummaryActivityBindingImpl;
import com.dalnonix.fitness.databinding.FitnessActionSummaryFragmentBindingImpl;
import com.dalnonix.fitness.databinding.FitnessActionSummaryFragmentBindingSw600dpLandImpl;
import com.dalnonix.fitness.databinding.FitnessActionSummaryFragmentBindingTelevisionImpl;
import com.dalnonix.fitness.databinding.ForgetDevicesFragmentBindingImpl;
import com.dalnonix.fitness.databinding.ForgetDevicesFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.ForgetDevicesFragmentBindingLargeLandTelevisionImpl;
import com.dalnonix.fitness.databinding.ForgetDevicesItemBindingImpl;
import com.dalnonix.fitness.databinding.FragmentClasesBindingImpl;
import com.dalnonix.fitness.databinding.FragmentClasesBindingLargeImpl;
import com.dalnonix.fitness.databinding.FragmentClasesBindingLargeLandImpl;
import com.dalnonix.fitness.databinding.FragmentClasesBindingLargeLandTelevisionImpl;
import com.dalnonix.fitness.databinding.GiveBluetoothPermissionFragmentBindingImpl;
import com.dalnonix.fitness.databinding.GiveBluetoothPermissionFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.GiveLocationPermissionFragmentBindingImpl;
import com.dalnonix.fitness.databinding.GiveLocationPermissionFragmentBindingLandImpl;
import com.dalnonix.fitness.databinding.InGameActivityBindingImpl;
import com.dalnonix.fitness.databinding.InGameActivityBindingSw600dpLandImpl;
import com.dalnonix.fitness.databinding.InGameActivityBindingSw768dpImpl;
import com.dalnonix.fitness.databinding.InGameActivityBindingTelevisionImpl;
import com.dalnonix.fitness.databinding.LessonDetailActivityBindingImpl;
import com.dalnonix.fitness.databinding.LessonDetailFragmentBindingImpl;
import com.dalnonix.fitness.databinding.LessonDetailFragmentBindingSw600dpLandImpl;
import com.dalnonix.fitness.databinding.LessonDetailFragmentDetailBindingImpl;
import com.dalnonix.fitness.databinding.LessonDetailFragmentRelatedHeaderBindingImpl;
import com.dalnonix.fitness.databinding.LessonDetailTvFragmentBindingImpl;
import com.dalnonix.fitness.databinding.LessonFilterFragmentBindingImpl;
import com.dalnonix.fitness.databinding.LessonListActivityBindingImpl;
import com.dalnonix.fitness.databinding.LessonListFragmentBindingImpl;
import com.dalnonix.fitness.databinding.LessonListFragmentBindingTelevisionImpl;
import com.dalnonix.fitness.databinding.LessonListItemBindingImpl;
import com.dalnonix.fitness.databinding.LessonListItemPreloadBindingImpl;
import com.dalnonix.fitness.databinding.LessonListItemScrollToTopBindingImpl;
import com.dalnonix.fitness.databinding.LessonSortingFragmentBindingImpl;
import com.dalnonix.fitness.databinding.LessonSummaryActivityBindingImpl;
import com.dalnonix.fitness.databinding.RelatedLessonItemBindingImpl;
import com.dalnonix.fitness.databinding.RelatedLessonItemBindingSw600dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three lookups here must agree. Each layout in INTERNAL_LAYOUT_ID_LOOKUP needs a switch case with
 * the same number in getDataBinder. Each tag tested in that case needs an entry in
 * InnerLayoutIdLookup that points back to the same layout. A new variant folder for a layout means
 * adding its tag in both places, and a new layout means a new number in all three.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local numbers 1 to 30, and the initial capacity of 30 equals the number
   * of entries put below. SparseIntArray.get returns 0 for a missing key, which is why numbering
   * starts at 1 and 0 can mean the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once, when the class is first initialized; the local alias only shortens the thirty put
    // calls.
    SparseIntArray tmpLayoutIdLookup = INTERNAL_LAYOUT_ID_LOOKUP;
    // Each number here must equal the case label in getDataBinder that builds bindings for the
    // same layout: devices_fragment is 1, and case 1 tests the devices_fragment tags. Renumbering
    // only one side would build the wrong binding class or reach no case at all.
    tmpLayoutIdLookup.put(R.layout.devices_fragment, 1);
    tmpLayoutIdLookup.put(R.layout.devices_item, 2);
    tmpLayoutIdLookup.put(R.layout.enable_bluetooth_fragment, 3);
    tmpLayoutIdLookup.put(R.layout.enable_location_fragment, 4);
    tmpLayoutIdLookup.put(R.layout.exhibition_promo_dialog_fragment, 5);
    tmpLayoutIdLookup.put(R.layout.fitness_action_list_activity, 6);
    tmpLayoutIdLookup.put(R.layout.fitness_action_list_fragment, 7);
    tmpLayoutIdLookup.put(R.layout.fitness_action_list_item, 8);
    tmpLayoutIdLookup.put(R.layout.fitness_action_summary_activity, 9);
    tmpLayoutIdLookup.put(R.layout.fitness_action_summary_fragment, 10);
    tmpLayoutIdLookup.put(R.layout.forget_devices_fragment, 11);
    tmpLayoutIdLookup.put(R.layout.forget_devices_item, 12);
    tmpLayoutIdLookup.put(R.layout.fragment_clases, 13);
    tmpLayoutIdLookup.put(R.layout.give_bluetooth_permission_fragment, 14);
    tmpLayoutIdLookup.put(R.layout.give_location_permission_fragment, 15);
    tmpLayoutIdLookup.put(R.layout.in_game_activity, 16);
    tmpLayoutIdLookup.put(R.layout.lesson_detail_activity, 17);
    tmpLayoutIdLookup.put(R.layout.lesson_detail_fragment, 18);
    tmpLayoutIdLookup.put(R.layout.lesson_detail_fragment_detail, 19);
    tmpLayoutIdLookup.put(R.layout.lesson_detail_fragment_related_header, 20);
    tmpLayoutIdLookup.put(R.layout.lesson_detail_tv_fragment, 21);
    tmpLayoutIdLookup.put(R.layout.lesson_filter_fragment, 22);
    tmpLayoutIdLookup.put(R.layout.lesson_list_activity, 23);
    tmpLayoutIdLookup.put(R.layout.lesson_list_fragment, 24);
    tmpLayoutIdLookup.put(R.layout.lesson_list_item, 25);
    tmpLayoutIdLookup.put(R.layout.lesson_list_item_preload, 26);
    tmpLayoutIdLookup.put(R.layout.lesson_list_item_scroll_to_top, 27);
    tmpLayoutIdLookup.put(R.layout.lesson_sorting_fragment, 28);
    tmpLayoutIdLookup.put(R.layout.lesson_summary_activity, 29);
    // Last entry; another layout would take 31 and need a matching case 31 in getDataBinder.
    tmpLayoutIdLookup.put(R.layout.related_lesson_item, 30);
  }

  /**
   * Nothing is cached here: each call allocates a new list, sized exactly for its three entries,
   * and three new mapper objects, one for the base adapters library and one for each of the two
   * other modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalnonix.devices.DataBinderMapperImpl());
    result.add(new com.dalnonix.fitness.core_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout in three steps: translate layoutId to a local
   * number, demand a tag on the root view, then compare that tag by exact string equality with
   * each known variant of the layout. Example: R.layout.fitness_action_list_fragment gives 7. A
   * root tagged "layout-sw600dp-land/fitness_action_list_fragment_0" then returns
   * FitnessActionListFragmentBindingSw600dpLandImpl, while one tagged
   * "layout/fitness_action_list_fragment_0" returns the plain
   * FitnessActionListFragmentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0, which skips the tag check entirely and
    // falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a foreign layout with an
      // untagged root still yields null rather than an exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant. It therefore fails
      // at once with a RuntimeException, before the tag-specific IllegalArgumentException of each
      // case is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within each case the if tests call equals on distinct literal strings, so their order does
      // not change which binding is chosen. Every case ends by throwing when the tag names none of
      // its variants, so no case falls through to the next one or to the null return.
      switch(localizedLayoutId) {
        // devices_fragment accepts three tags: land, large-land-television and the default folder.
        // A tag from any other folder, say "layout-sw600dp-land/devices_fragment_0", matches none
        // of them and throws below.
        case  1: {
          if("layout-land/devices_fragment_0".equals(tag)) {
            return new DevicesFragmentBindingLandImpl(component, view);
          }
          if("layout-large-land-television/devices_fragment_0".equals(tag)) {
            return new DevicesFragmentBindingLargeLandTelevisionImpl(component, view);
          }
          if("layout/devices_fragment_0".equals(tag)) {
            return new DevicesFragmentBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch between the inflated file and the
          // variants known here shows up in the exception text.
          throw new IllegalArgumentException("The tag for devices_fragment is invalid. Received: " + tag);
        }
        // Layouts with a single tag, like devices_item, accept only the default folder form; any
        // other tag throws.
        case  2: {
          if("layout/devices_item_0".equals(tag)) {
            return new DevicesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for devices_item is invalid. Received: " + tag);
        }
        // enable_bluetooth_fragment accepts the default and land tags. It tests the default first
        // while case 4 tests land first, which gives the same results because each test is an
        // exact match.
        case  3: {
          if("layout/enable_bluetooth_fragment_0".equals(tag)) {
            return new EnableBluetoothFragmentBindingImpl(component, view);
          }
          if("layout-land/enable_bluetooth_fragment_0".equals(tag)) {
            return new EnableBluetoothFragmentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enable_bluetooth_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if("layout-land/enable_location_fragment_0".equals(tag)) {
            return new EnableLocationFragmentBindingLandImpl(component, view);
          }
          if("layout/enable_location_fragment_0".equals(tag)) {
            return new EnableLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enable_location_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout-land/exhibition_promo_dialog_fragment_0".equals(tag)) {
            return new ExhibitionPromoDialogFragmentBindingLandImpl(component, view);
          }
          if("layout/exhibition_promo_dialog_fragment_0".equals(tag)) {
            return new ExhibitionPromoDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exhibition_promo_dialog_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fitness_action_list_activity_0".equals(tag)) {
            return new FitnessActionListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_action_list_activity is invalid. Received: " + tag);
        }
        // Three variants: television, default and sw600dp-land; a plain land tag matches none of
        // them and throws.
        case  7: {
          if("layout-television/fitness_action_list_fragment_0".equals(tag)) {
            return new FitnessActionListFragmentBindingTelevisionImpl(component, view);
          }
          if("layout/fitness_action_list_fragment_0".equals(tag)) {
            return new FitnessActionListFragmentBindingImpl(component, view);
          }
          if("layout-sw600dp-land/fitness_action_list_fragment_0".equals(tag)) {
            return new FitnessActionListFragmentBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_action_list_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if("layout-television/fitness_action_list_item_0".equals(tag)) {
            return new FitnessActionListItemBindingTelevisionImpl(component, view);
          }
          if("layout/fitness_action_list_item_0".equals(tag)) {
            return new FitnessActionListItemBindingImpl(component, view);
          }
          if("layout-sw600dp-land/fitness_action_list_item_0".equals(tag)) {
            return new FitnessActionListItemBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_action_list_item is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fitness_action_summary_activity_0".equals(tag)) {
            return new FitnessActionSummaryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_action_summary_activity is invalid. Received: " + tag);
        }
        // fitness_action_summary_fragment accepts sw600dp-land, default and television, the same
        // three folders as the fitness action list layouts.
        case  10: {
          if("layout-sw600dp-land/fitness_action_summary_fragment_0".equals(tag)) {
            return new FitnessActionSummaryFragmentBindingSw600dpLandImpl(component, view);
          }
          if("layout/fitness_action_summary_fragment_0".equals(tag)) {
            return new FitnessActionSummaryFragmentBindingImpl(component, view);
          }
          if("layout-television/fitness_action_summary_fragment_0".equals(tag)) {
            return new FitnessActionSummaryFragmentBindingTelevisionImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_action_summary_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if("layout-land/forget_devices_fragment_0".equals(tag)) {
            return new ForgetDevicesFragmentBindingLandImpl(component, view);
          }
          if("layout/forget_devices_fragment_0".equals(tag)) {
            return new ForgetDevicesFragmentBindingImpl(component, view);
          }
          if("layout-large-land-television/forget_devices_fragment_0".equals(tag)) {
            return new ForgetDevicesFragmentBindingLargeLandTelevisionImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_devices_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/forget_devices_item_0".equals(tag)) {
            return new ForgetDevicesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_devices_item is invalid. Received: " + tag);
        }
        // fragment_clases accepts four tags. Because equality is exact,
        // "layout-large-land/fragment_clases_0" never matches the television form even though that
        // string starts with it.
        case  13: {
          if("layout/fragment_clases_0".equals(tag)) {
            return new FragmentClasesBindingImpl(component, view);
          }
          if("layout-large-land-television/fragment_clases_0".equals(tag)) {
            return new FragmentClasesBindingLargeLandTelevisionImpl(component, view);
          }
          if("layout-large-land/fragment_clases_0".equals(tag)) {
            return new FragmentClasesBindingLargeLandImpl(component, view);
          }
          if("layout-large/fragment_clases_0".equals(tag)) {
            return new FragmentClasesBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clases is invalid. Received: " + tag);
        }
        case  14: {
          if("layout-land/give_bluetooth_permission_fragment_0".equals(tag)) {
            return new GiveBluetoothPermissionFragmentBindingLandImpl(component, view);
          }
          if("layout/give_bluetooth_permission_fragment_0".equals(tag)) {
            return new GiveBluetoothPermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for give_bluetooth_permission_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if("layout-land/give_location_permission_fragment_0".equals(tag)) {
            return new GiveLocationPermissionFragmentBindingLandImpl(component, view);
          }
          if("layout/give_location_permission_fragment_0".equals(tag)) {
            return new GiveLocationPermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for give_location_permission_fragment is invalid. Received: " + tag);
        }
        // Like fragment_clases, in_game_activity has four variants: sw600dp-land, sw768dp, default
        // and television.
        case  16: {
          if("layout-sw600dp-land/in_game_activity_0".equals(tag)) {
            return new InGameActivityBindingSw600dpLandImpl(component, view);
          }
          if("layout-sw768dp/in_game_activity_0".equals(tag)) {
            return new InGameActivityBindingSw768dpImpl(component, view);
          }
          if("layout/in_game_activity_0".equals(tag)) {
            return new InGameActivityBindingImpl(component, view);
          }
          if("layout-television/in_game_activity_0".equals(tag)) {
            return new InGameActivityBindingTelevisionImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_game_activity is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/lesson_detail_activity_0".equals(tag)) {
            return new LessonDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_detail_activity is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/lesson_detail_fragment_0".equals(tag)) {
            return new LessonDetailFragmentBindingImpl(component, view);
          }
          if("layout-sw600dp-land/lesson_detail_fragment_0".equals(tag)) {
            return new LessonDetailFragmentBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_detail_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/lesson_detail_fragment_detail_0".equals(tag)) {
            return new LessonDetailFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_detail_fragment_detail is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/lesson_detail_fragment_related_header_0".equals(tag)) {
            return new LessonDetailFragmentRelatedHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_detail_fragment_related_header is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/lesson_detail_tv_fragment_0".equals(tag)) {
            return new LessonDetailTvFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_detail_tv_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/lesson_filter_fragment_0".equals(tag)) {
            return new LessonFilterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_filter_fragment is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/lesson_list_activity_0".equals(tag)) {
            return new LessonListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_activity is invalid. Received: " + tag);
        }
        // lesson_list_fragment accepts only television or default, so a tag such as
        // "layout-land/lesson_list_fragment_0" would throw here.
        case  24: {
          if("layout-television/lesson_list_fragment_0".equals(tag)) {
            return new LessonListFragmentBindingTelevisionImpl(component, view);
          }
          if("layout/lesson_list_fragment_0".equals(tag)) {
            return new LessonListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/lesson_list_item_0".equals(tag)) {
            return new LessonListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_item is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/lesson_list_item_preload_0".equals(tag)) {
            return new LessonListItemPreloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_item_preload is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/lesson_list_item_scroll_to_top_0".equals(tag)) {
            return new LessonListItemScrollToTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_item_scroll_to_top is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/lesson_sorting_fragment_0".equals(tag)) {
            return new LessonSortingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_sorting_fragment is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/lesson_summary_activity_0".equals(tag)) {
            return new LessonSummaryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_summary_activity is invalid. Received: " + tag);
        }
        // Last case; its two tags are also the last two keys in InnerLayoutIdLookup.
        case  30: {
          if("layout/related_lesson_item_0".equals(tag)) {
            return new RelatedLessonItemBindingImpl(component, view);
          }
          if("layout-sw600dp-land/related_lesson_item_0".equals(tag)) {
            return new RelatedLessonItemBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for related_lesson_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no local number, since every number from 1 to 30 either
    // returns a binding or throws inside its case.
    return null;
  }

  /**
   * Multi-root overload, which receives the several root views of one layout. It returns null at
   * once for a null or empty array. For a layout known here it only requires the first view to
   * carry a tag, and it returns null for an unknown layout without reading the views. No branch
   * constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and empty first keeps views[0] below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id, where several tags can share
   * one id. For example, "layout-land/devices_fragment_0" and "layout/devices_fragment_0" both
   * give R.layout.devices_fragment, and an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so it does not force InnerLayoutIdLookup to
    // initialize.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills the whole map once. The
    // lookup is a case-sensitive, exact match on the full tag string.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed, and a miss gives 0, the same value SparseIntArray returns for a missing
    // layout in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. An id with no entry, including any negative id,
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup here is what first fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class: the JVM runs its static block only on first access, so the name table is
   * built only if convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 7 leaves room for the six names put below, keyed by int id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Put order does not matter, since SparseArray keeps its keys sorted for binary search.
      sKeys.put(0, "_all");
      sKeys.put(1, "bindings");
      sKeys.put(2, "device");
      sKeys.put(3, "itemViewModel");
      sKeys.put(4, "trafficLightViewModel");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Nested holder class for the tag-to-layout map, initialized on the first getLayoutId call with
   * a non-null tag. Its keys must be exactly the tag strings tested in getDataBinder, so that a
   * tag found here also resolves to a binding there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per variant tag, 54 in all, with several keys sharing one layout id. It is
     * filled once in the static block, and getLayoutId only reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      // Each key is the folder qualifier, a slash, the layout name and "_0". This land key maps to
      // the same id as the other two devices_fragment folders below it.
      sKeys.put("layout-land/devices_fragment_0", com.dalnonix.fitness.R.layout.devices_fragment);
      sKeys.put("layout-large-land-television/devices_fragment_0", com.dalnonix.fitness.R.layout.devices_fragment);
      sKeys.put("layout/devices_fragment_0", com.dalnonix.fitness.R.layout.devices_fragment);
      sKeys.put("layout/devices_item_0", com.dalnonix.fitness.R.layout.devices_item);
      sKeys.put("layout/enable_bluetooth_fragment_0", com.dalnonix.fitness.R.layout.enable_bluetooth_fragment);
      sKeys.put("layout-land/enable_bluetooth_fragment_0", com.dalnonix.fitness.R.layout.enable_bluetooth_fragment);
      sKeys.put("layout-land/enable_location_fragment_0", com.dalnonix.fitness.R.layout.enable_location_fragment);
      sKeys.put("layout/enable_location_fragment_0", com.dalnonix.fitness.R.layout.enable_location_fragment);
      sKeys.put("layout-land/exhibition_promo_dialog_fragment_0", com.dalnonix.fitness.R.layout.exhibition_promo_dialog_fragment);
      sKeys.put("layout/exhibition_promo_dialog_fragment_0", com.dalnonix.fitness.R.layout.exhibition_promo_dialog_fragment);
      sKeys.put("layout/fitness_action_list_activity_0", com.dalnonix.fitness.R.layout.fitness_action_list_activity);
      sKeys.put("layout-television/fitness_action_list_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_list_fragment);
      sKeys.put("layout/fitness_action_list_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_list_fragment);
      sKeys.put("layout-sw600dp-land/fitness_action_list_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_list_fragment);
      sKeys.put("layout-television/fitness_action_list_item_0", com.dalnonix.fitness.R.layout.fitness_action_list_item);
      sKeys.put("layout/fitness_action_list_item_0", com.dalnonix.fitness.R.layout.fitness_action_list_item);
      sKeys.put("layout-sw600dp-land/fitness_action_list_item_0", com.dalnonix.fitness.R.layout.fitness_action_list_item);
      sKeys.put("layout/fitness_action_summary_activity_0", com.dalnonix.fitness.R.layout.fitness_action_summary_activity);
      sKeys.put("layout-sw600dp-land/fitness_action_summary_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_summary_fragment);
      sKeys.put("layout/fitness_action_summary_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_summary_fragment);
      sKeys.put("layout-television/fitness_action_summary_fragment_0", com.dalnonix.fitness.R.layout.fitness_action_summary_fragment);
      sKeys.put("layout-land/forget_devices_fragment_0", com.dalnonix.fitness.R.layout.forget_devices_fragment);
      sKeys.put("layout/forget_devices_fragment_0", com.dalnonix.fitness.R.layout.forget_devices_fragment);
      sKeys.put("layout-large-land-television/forget_devices_fragment_0", com.dalnonix.fitness.R.layout.forget_devices_fragment);
      sKeys.put("layout/forget_devices_item_0", com.dalnonix.fitness.R.layout.forget_devices_item);
      sKeys.put("layout/fragment_clases_0", com.dalnonix.fitness.R.layout.fragment_clases);
      sKeys.put("layout-large-land-television/fragment_clases_0", com.dalnonix.fitness.R.layout.fragment_clases);
      sKeys.put("layout-large-land/fragment_clases_0", com.dalnonix.fitness.R.layout.fragment_clases);
      sKeys.put("layout-large/fragment_clases_0", com.dalnonix.fitness.R.layout.fragment_clases);
      sKeys.put("layout-land/give_bluetooth_permission_fragment_0", com.dalnonix.fitness.R.layout.give_bluetooth_permission_fragment);
      sKeys.put("layout/give_bluetooth_permission_fragment_0", com.dalnonix.fitness.R.layout.give_bluetooth_permission_fragment);
      sKeys.put("layout-land/give_location_permission_fragment_0", com.dalnonix.fitness.R.layout.give_location_permission_fragment);
      sKeys.put("layout/give_location_permission_fragment_0", com.dalnonix.fitness.R.layout.give_location_permission_fragment);
      sKeys.put("layout-sw600dp-land/in_game_activity_0", com.dalnonix.fitness.R.layout.in_game_activity);
      sKeys.put("layout-sw768dp/in_game_activity_0", com.dalnonix.fitness.R.layout.in_game_activity);
      sKeys.put("layout/in_game_activity_0", com.dalnonix.fitness.R.layout.in_game_activity);
      sKeys.put("layout-television/in_game_activity_0", com.dalnonix.fitness.R.layout.in_game_activity);
      sKeys.put("layout/lesson_detail_activity_0", com.dalnonix.fitness.R.layout.lesson_detail_activity);
      sKeys.put("layout/lesson_detail_fragment_0", com.dalnonix.fitness.R.layout.lesson_detail_fragment);
      sKeys.put("layout-sw600dp-land/lesson_detail_fragment_0", com.dalnonix.fitness.R.layout.lesson_detail_fragment);
      sKeys.put("layout/lesson_detail_fragment_detail_0", com.dalnonix.fitness.R.layout.lesson_detail_fragment_detail);
      sKeys.put("layout/lesson_detail_fragment_related_header_0", com.dalnonix.fitness.R.layout.lesson_detail_fragment_related_header);
      sKeys.put("layout/lesson_detail_tv_fragment_0", com.dalnonix.fitness.R.layout.lesson_detail_tv_fragment);
      sKeys.put("layout/lesson_filter_fragment_0", com.dalnonix.fitness.R.layout.lesson_filter_fragment);
      sKeys.put("layout/lesson_list_activity_0", com.dalnonix.fitness.R.layout.lesson_list_activity);
      sKeys.put("layout-television/lesson_list_fragment_0", com.dalnonix.fitness.R.layout.lesson_list_fragment);
      sKeys.put("layout/lesson_list_fragment_0", com.dalnonix.fitness.R.layout.lesson_list_fragment);
      sKeys.put("layout/lesson_list_item_0", com.dalnonix.fitness.R.layout.lesson_list_item);
      sKeys.put("layout/lesson_list_item_preload_0", com.dalnonix.fitness.R.layout.lesson_list_item_preload);
      sKeys.put("layout/lesson_list_item_scroll_to_top_0", com.dalnonix.fitness.R.layout.lesson_list_item_scroll_to_top);
      sKeys.put("layout/lesson_sorting_fragment_0", com.dalnonix.fitness.R.layout.lesson_sorting_fragment);
      sKeys.put("layout/lesson_summary_activity_0", com.dalnonix.fitness.R.layout.lesson_summary_activity);
      sKeys.put("layout/related_lesson_item_0", com.dalnonix.fitness.R.layout.related_lesson_item);
      // Last key; it and the entry above both resolve to related_lesson_item, matching the two
      // tags of case 30.
      sKeys.put("layout-sw600dp-land/related_lesson_item_0", com.dalnonix.fitness.R.layout.related_lesson_item);
    }
  }
}
