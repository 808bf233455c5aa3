/*
 * Two-parameter suspend lambda that keeps a pager and a materials view model in step. When run, it
 * reads the pager's current page and reports it through onPageChanged if it differs from
 * initialPage. It then takes the category string at that index from the materials list state and
 * has the view model select and request that category. invoke builds a fresh instance through
 * create and runs its body at once; the body has no suspension point, so it finishes in one call
 * and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

import java.util.List;

public final class PagerSelectionEffect extends SuspendLambda implements Function2 {
   public final PagerState pagerState;
   public final int initialPage;
   public final Function1 onPageChanged;
   public final ReadyMadeMaterialsViewModel viewModel;
   public final State materialsState;

   public PagerSelectionEffect(PagerState pagerState, int initialPage, Function1 onPageChanged, ReadyMadeMaterialsViewModel viewModel, State materialsState, Continuation continuation) {
      super(2, continuation);
      this.pagerState = pagerState;
      this.initialPage = initialPage;
      this.onPageChanged = onPageChanged;
      this.viewModel = viewModel;
      this.materialsState = materialsState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Utf8CodecUtils.throwIfFailure(result);
      // The page is read once, and the same value drives both the callback and the category
      // lookup.
      int currentPage = this.pagerState.getCurrentPage();
      if (currentPage != this.initialPage) {
         Integer page = Integer.valueOf(currentPage);
         this.onPageChanged.invoke(page);
      }

      float bottomSpacer = ReadyMadeMaterialsScreenKt.ReadyMadeBottomSpacer;
      // The list is read from state when the body runs, so it reflects the latest materials. A
      // null result for this index ends the run below without touching the view model.
      String category = (String) CollectionUtils.getOrNull(currentPage, (List) this.materialsState.getValue());
      UnitValue unit = UnitValue.INSTANCE;
      if (category == null) {
         return unit;
      }

      ReadyMadeMaterialsViewModel viewModel = this.viewModel;
      // The category is selected before it is requested, and both calls use the same value.
      viewModel.selectCategory(category);
      viewModel.requestCategory(category);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Copies every captured value into a new instance bound to the given continuation, so each
      // run starts from its own state.
      return new PagerSelectionEffect(this.pagerState, this.initialPage, this.onPageChanged, this.viewModel, this.materialsState, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is cast but not kept, and the body starts with Unit as its resume
      // value.
      return ((PagerSelectionEffect) this.create((CoroutineHost) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
   }
}
