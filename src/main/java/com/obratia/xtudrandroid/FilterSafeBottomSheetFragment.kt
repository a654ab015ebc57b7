/*
 * Shows a bottom sheet with a four-option picker preselected from Xtudr.filterSafe. On every pause
 * it writes the chosen option back as a fixed token and asks a GridActivity host to refresh.
 * Labels come from string resources, but the stored tokens are fixed. The two are mapped by
 * position when the picker opens and by label text when it saves. Both steps go through the view
 * binding, so they only work between onCreateView and onDestroyView.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.databinding.FragmentFilterSafeBinding

class FilterSafeBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Holds the binding only while the view exists; reading binding after onDestroyView has
     * cleared it throws.
     */
    private var _binding: FragmentFilterSafeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterSafeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 防止内存泄漏
    }

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int = android.graphics.Color.DKGRAY

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSafePicker()
    }

    private fun setupSafePicker() {
        val resources = resources

        // 定义选择器选项
        val options = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_nunca),
            resources.getString(R.string.txt_habitual),
            resources.getString(R.string.txt_siempre)
        )

        binding.filtersafePicker.apply {
            minValue = 0
            // With four options the range is 0..3, which lines up index by index with the token
            // array below.
            maxValue = options.size - 1
            displayedValues = options

            // 从 Xtudr 中读取当前保存的值并选中对应的选项
            var savedValue = Xtudr.filterSafe
            // The saved value is looked up among the stored tokens, in the same order as the
            // options; when nothing matches, the picker falls back to index 0 ("any").
            val index = arrayOf("Cualquiera", "Nunca", "Habitualmente", "Siempre").indexOf(savedValue)
            value = if (index != -1) index else 0

        }

    }

    override fun onPause() {
        super.onPause()
        guardaSafe()
    }

    private fun guardaSafe() {
        // NumberPicker.value is only an index, so the label shown at that index is read from
        // displayedValues.
        val selectedItem = binding.filtersafePicker.displayedValues[binding.filtersafePicker.value]

        // 将选中的 UI 标签翻译成 Xtudr.filterSafe 需要的字符串
        val newSafe = when (selectedItem) {
            // Labels are compared with the same resource strings that built the picker, so each
            // one reaches its own branch. The first option falls through to else and is saved as
            // "Cualquiera".
            resources.getString(R.string.txt_nunca) -> "Nunca"
            resources.getString(R.string.txt_habitual) -> "Habitualmente"
            resources.getString(R.string.txt_siempre) -> "Siempre"
            else -> "Cualquiera"
        }

        updateFilters(newSafe)
        atualizafilter()

    }

    /**
     * The safe cast skips the refresh when the host is not a GridActivity or the fragment is no
     * longer attached.
     */
    private fun atualizafilter(){
        // 通过父 Activity 触发网格页刷新

        (activity as? GridActivity)?.actualizafiltersafe()


    }
    // 全局更新过滤变量的方法
    private fun updateFilters(newSafe: String) {
        Xtudr.filterSafe = newSafe
    }
}
