/*
 * Binds rows of the evidence list. Each State item is shown with an image looked up from its type,
 * a title, and labels for its type and time. A tap on the row passes the item to itemClick, and a
 * tap on the overflow icon passes it to more. State also builds the labels and the menu entries
 * that the fragment shows, and list diffing compares items by full equality.
 */
package cn.dralatia.filoink.evis_module.category

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.glide.easyLoad

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CategoryDelegate(
    private val itemClick: (State) -> Unit,
    private val more: (State) -> Unit
) : BaseItemBinder<CategoryDelegate.State, BaseViewHolder>() {

    init {
        // Registering the overflow icon as a child click view sends its taps to onChildClick
        // rather than onClick.
        addChildClickViewIds(R.id.iv_overflow)
    }

    override fun onClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        itemClick.invoke(data)
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        if (view.id == R.id.iv_overflow) {
            more.invoke(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: State) {

        val iv = holder.getView<ImageView>(cn.dralatia.gaoxin.R.id.iv_image)
        // mapperRes is looked up by the numeric type, and the log line below reports whether that
        // lookup returned null.
        val res = CategoryType.mapperRes(data.type.type)

        Log.d("category", "is null ${data.type.type}  ${res == null}")
        Glide.with(holder.itemView.context).easyLoad(iv, res)

        holder.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
        holder.setText(R.id.tv_type, data.formatType)
        holder.setText(R.id.tv_timestamp, data.formatTimestamp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.delegate_evis_category,
                parent,
                false
            )
        )
    }

    data class State(
        val id: String,
        val title: String,
        val type: CategoryType,
        val time: Long,
        val notarized: Boolean,
        val certUrl: String,
        val status: Int
    ) : ItemVO {
        /**
         * File and Content items get the 存证 prefix and every other type gets 取证. For example, a
         * File item reads 存证类型： followed by its type title.
         */
        val formatType: String
            get() {
                return if (type == CategoryType.File || type == CategoryType.Content) {
                    "存证类型：${type.title}"
                } else {
                    "取证类型：${type.title}"
                }
            }

        /**
         * Uses the same File/Content split as formatType and formats the Long time with the
         * pattern yyyy-MM-dd HH:mm:ss.
         */
        val formatTimestamp: String
            get() {
                return if (type == CategoryType.File || type == CategoryType.Content) {
                    "存证时间：${time.format("yyyy-MM-dd HH:mm:ss")}"
                } else {
                    "取证时间：${time.format("yyyy-MM-dd HH:mm:ss")}"
                }
            }

        /**
         * File and Content items always get DETAIL and INVITE, whatever notarized is. Other types
         * get INVITE only when status is 2 and the item is not notarized; otherwise they get DETAIL
         * alone.
         */
        val menus: List<String>
            get() = if (type == CategoryType.File || type == CategoryType.Content) {
                if (!notarized) listOf<String>(DETAIL, INVITE) else listOf(DETAIL, INVITE)
            } else {
                if (status == 2 && !notarized) listOf(DETAIL, INVITE) else listOf(DETAIL)
            }

        /**
         * Both checks use data-class equality over all seven fields. Any changed field therefore
         * makes the diff treat the item as a different row, not as the same row with new contents.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

}
