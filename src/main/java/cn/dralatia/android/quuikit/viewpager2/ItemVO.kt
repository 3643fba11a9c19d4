package cn.dralatia.android.quuikit.viewpager2

interface ItemVO {

    /**
     * 判断两个对象是否是同一个Item。
     * 例如，如果您的items具有唯一的id字段，
     * 则此方法可以比较id是否相等，以确定这两个item是否同一个item。
     * @param oldItem 与新数据列表处于相同位置的列表中的item。
     * @return 如果两个items表示同一object，则为 True。
     */
    fun areItemsTheSame(oldItem: ItemVO): Boolean = false

    /**
     * 仅当{@link #areItemsTheSame(oldItem)}返回 {@code true}时，才会调用此选项。
     *
     * @param oldItem 与新数据列表处于相同position的列表中的item。
     * @return 如果两个items在内容方面具有相同的数据，则为 True。
     */
    fun areContentsTheSame(oldItem: ItemVO): Boolean = false


    /**
     * 当[areItemsTheSame(oldItem)]返回 true并且[areContentsTheSame(oldItem)]返回 false时，
     * 允许创建Payload以更好地表示此item的更改。
     *
     * 默认实现返回空List对象。 app可以根据需要覆盖该方法。
     *
     * 如果您不覆盖此方法，则任何对{@link RecyclerView.Adapter＃notifyItemChanged(int)}的调用（
     * 带或不带Payload）均不会触发此回调，而将直接调用{@link RecyclerView.Adapter＃onBindViewHolder（ViewHolder，int）}。
     *
     * 如果在旧item和新item之间更改AsyncListDiffer，则此方法的返回值将作为Payload传递给  item。 例如，如果您有：
     *
     *{ @code
     * class User {
     *   String name;
     *   String phone;
     *   int age;
     * }
     * class UserDiffCallback extends DiffUtil.ItemCallback<User> {
     *   ＃ ...
     * @Nullable
     * @Override
     *   public Object getChangePayload(@NonNull User oldUser, int oldItemPosition,
     *       @NonNull User newUser, int newItemPosition) {
     *     Bundle diff = new Bundle();
     *     if (!Objects.equal(oldItem.name, newItem.name)) {
     *       diff.putString("name", newItem.name);
     *     }
     *     if (!Objects.equal(oldItem.phone, newItem.phone)) {
     *       diff.putString("phone", newItem.phone);
     *     }
     *     if (oldItem.age != newItem.age) {
     *       diff.putString("age", newItem.age);
     *     }
     *     if (diff.size() == 0) {
     *       return null;
     *     }
     *     return diff;
     *   }
     *}
     *}
     * 然后您可以在{@link RecyclerView.ViewHolder＃bindViewHolder(ViewHolder,int,List）}方法中更新视图，如下所示：
     *
     *{@code
     * public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
     *   User user = getItem(position);
     *   if (payloads.isEmpty()) {
     *     holder.bindUser(user);
     *  } else {
     *     // 根据您的Payload恢复任意状态，
     *     // 但是别忘了用全数据结合更新所有其他的视图
     *     Bundle diff = (Bundle) payloads.get(0);
     *     if (diff.containsKey("name")) {
     *       holder.setUserName(user.getName());
     *     }
     *     if (diff.containsKey("phone")) {
     *       holder.setUserPhone(user.getPhone());
     *     }
     *     if (diff.containsKey("age")) {
     *       holder.setUserAge(user.getAge());
     *     }
     *  }
     *}
     *}
     *
     * @param oldItem 列表中与新数据中具有相同位置的item。
     * @return 一软item更改的状态（可能为 null），当前支持的内容是{ @link Bundle }。
     */
    fun getChangePayload(oldItem: ItemVO): Any? = listOf<Any>()
}
