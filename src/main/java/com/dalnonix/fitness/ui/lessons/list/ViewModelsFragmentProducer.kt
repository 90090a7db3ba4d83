/*
 * Returns the fragment it was built with, every time it is invoked.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProducer(
  private val thisViewModels: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = thisViewModels
}
