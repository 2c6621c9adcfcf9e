/*
 * Builds the app's release history as one flat, newest-first list in which version headers and
 * their change entries sit side by side as MultiItemEntity items. No field links an entry to its
 * version. An entry belongs to the nearest VersionHeader above it, so grouping depends only on
 * position in the list. The builder keeps no state and reads no input, and each call to build
 * creates a new list of new header and entry objects. MultiItemEntity is the library's interface
 * through which a multi-type list adapter picks a layout for each item by its itemType.
 */
package me.selvinix.solitude.feature.setting

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Declared as a Kotlin object, so there is one shared instance, and callers reach build through
 * the object name without constructing anything. build has no parameters and touches no fields, so
 * repeated calls produce lists with equal content.
 */
object UpdateLogListBuilder {
    // Entry type: 0 = new feature, 1 = improvement, 2 = bug fix
    fun build(): List<MultiItemEntity> {
        // Order carries the structure. Item 0 is the v1.7.0 header and items 1 and 2 are its two
        // type-2 entries, so the v1.6.9 header sits at index 3. A new release goes at the top as a
        // VersionHeader followed by its entries. An entry inserted lower down attaches to
        // whichever header precedes it. VersionHeader takes the version label and then a date
        // written as digits, year first. ChangeEntry takes the type code and then the display
        // text, whose leading label repeats that type; nothing here checks that the code and the
        // label agree.
        return listOf(
            // === v1.7.0 ===
            UpdateLogActivity.VersionHeader("v1.7.0", "20240707"),
            UpdateLogActivity.ChangeEntry(2, "修复：分析模块中无法绑定分类和标签的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：新用户注册时退出APP会将数据初始化的问题"),

            // === v1.6.9 ===
            UpdateLogActivity.VersionHeader("v1.6.9", "20240629"),
            UpdateLogActivity.ChangeEntry(0, "新增：iOS手机端和iPad端"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计-分析模块支持绑定标签"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划和待办项小部件增加返回今天按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：饼图指示文本增加百分比"),
            UpdateLogActivity.ChangeEntry(1, "优化：用新的格式作为备份文件格式，读写效率更高"),
            UpdateLogActivity.ChangeEntry(1, "优化：优化数据在后台自动备份时导致的卡顿问题"),
            UpdateLogActivity.ChangeEntry(1, "优化：无数据情况下的云端数据弹窗逻辑"),
            UpdateLogActivity.ChangeEntry(1, "优化：修改状态下，编辑页不自动弹出键盘"),
            UpdateLogActivity.ChangeEntry(1, "优化：会员页加一个刷新按钮"),
            UpdateLogActivity.ChangeEntry(2, "修复：德语系统输入计划值的闪退问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：个别国家的日视图和周视图时间显示不正确"),
            UpdateLogActivity.ChangeEntry(2, "修复：总结管理，晨间日志和夜晚总结顺序错乱"),
            UpdateLogActivity.ChangeEntry(2, "修复：数据管理文件日期格式错误导致的闪退问题"),

            // === v1.6.8 ===
            UpdateLogActivity.VersionHeader("v1.6.8", "20240506 "),
            UpdateLogActivity.ChangeEntry(0, "新增：日程视图点击右侧空白支持添加事件"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线左上角点击日期弹出选择日期弹窗"),
            UpdateLogActivity.ChangeEntry(0, "新增：集成式编辑弹窗增加当前按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计右上角的设置中添加时长显示格式设置"),
            UpdateLogActivity.ChangeEntry(1, "优化：多分类小部件点击分类弹出集成式编辑弹窗"),
            UpdateLogActivity.ChangeEntry(1, "优化：已归档的分类和标签追加至统计筛选末尾"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类小部件和计划小部件选中日期改为跟随设置的颜色，而非固定的主题蓝"),
            UpdateLogActivity.ChangeEntry(1, "优化：总结管理按时间倒序"),
            UpdateLogActivity.ChangeEntry(1, "优化：集成式编辑弹窗删除标签会弹出备注联想弹窗"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类/标签/计划/待办项编辑页首次进入自动弹起底部且光标定位到标题"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类树形列表右侧显示子类个数"),
            UpdateLogActivity.ChangeEntry(2, "修复：计划小部件布局排版部分机型显示错乱"),
            UpdateLogActivity.ChangeEntry(2, "修复：已归档的分类仍出现在计划选择分类弹窗中"),
            UpdateLogActivity.ChangeEntry(2, "修复：多分类小部件调整分类透明度失效问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间轴加号和时间轴底栏入口点击的添加事件日期错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：标签统计详情页显示出不存在的标签事件"),
            UpdateLogActivity.ChangeEntry(2, "修复：翻页计时页设置纯色背景无法再设置为壁纸背景"),
            UpdateLogActivity.ChangeEntry(2, "修复：翻页计时页横屏点击分类弹窗无法点击保存"),
            UpdateLogActivity.ChangeEntry(2, "修复：安卓8.0小部件打开弹窗闪退问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：分类和标签时长计划打卡从0点开始会被计入到前一天的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：导入时，因标签不会被清空导致的标签数据重复问题"),

            // === v1.6.7 ===
            UpdateLogActivity.VersionHeader("v1.6.7", "20240224 "),
            UpdateLogActivity.ChangeEntry(0, "新增：计划小部件、并支持调节背景透明度等设置"),
            UpdateLogActivity.ChangeEntry(0, "新增：给所有事件分类列表相关视图增加一键展开/折叠按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：周视图、日视图点击空白格子可以直接添加事件"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项小部件支持调节背景透明度、设置背景图片、自定义文字图标颜色"),
            UpdateLogActivity.ChangeEntry(1, "优化：导出全天到剪贴板，增加晨间日志和夜晚总结"),
            UpdateLogActivity.ChangeEntry(1, "优化：块视图顶部的设置区域支持折叠、支持一键展开/折叠分类"),
            UpdateLogActivity.ChangeEntry(1, "优化：注册不与登录在一个页面、独立出来"),
            UpdateLogActivity.ChangeEntry(1, "优化：调整多分类小部件设置页的UI"),
            UpdateLogActivity.ChangeEntry(2, "修复：彻底修复夏令时国家时区问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：华为机型点击待办项小部件主体部分不会跳转页面"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计-分类年度详情页-日均文案bug"),

            // === v1.6.6 ===
            UpdateLogActivity.VersionHeader("v1.6.6", "20231231"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项增加放弃状态"),
            UpdateLogActivity.ChangeEntry(0, "新增：事件多选编辑增加\"追加标签、追加备注、剔除标签\"相关操作"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项小部件 增加左右切换周的按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：重构待办项归档页、总结管理页UI"),
            UpdateLogActivity.ChangeEntry(1, "优化：时长选择弹窗、标签选择弹窗、等大部分页面的UI细节"),
            UpdateLogActivity.ChangeEntry(1, "优化：打卡弹窗弹出时默认选中打卡值，并且弹出键盘"),
            UpdateLogActivity.ChangeEntry(1, "优化：事件完全覆盖警告弹窗的显示逻辑"),
            UpdateLogActivity.ChangeEntry(1, "优化：与上一个/下一个合并在不同视图中的合并逻辑"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项点击开始，有时候备注和标签不会设置"),
            UpdateLogActivity.ChangeEntry(2, "修复：未记录时间编辑弹窗滚动时间后对半拆分会出来，点击会闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复：计划打卡值和总值的联动计算bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：集成编辑弹窗点击完成没有弹出选分类弹窗"),

            // === v1.6.5 ===
            UpdateLogActivity.VersionHeader("v1.6.5", "20231130"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划打卡弹窗，支持输入负数，支持输入最终值，支持添加备注"),
            UpdateLogActivity.ChangeEntry(0, "新增：关联计时的待办项小部件增加一键开始停止按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：分类/标签/待办项编辑页增加【继续添加】按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：日程视图点击待办项，待办项弹框定位到点击项"),
            UpdateLogActivity.ChangeEntry(1, "优化：系统大字体模式下统计栏的显示问题"),
            UpdateLogActivity.ChangeEntry(1, "优化：常驻后台启动应用后的卡顿问题，小部件实时刷新频闪问题，翻页时钟动画卡顿"),
            UpdateLogActivity.ChangeEntry(2, "修复：行为链的行为完成后预估时间未正确设置"),
            UpdateLogActivity.ChangeEntry(2, "修复：部分机型周视图超出一屏大小"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间轴的计划模块当前周期打卡次数计算错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：平板翻页时钟横屏显示不全"),
            UpdateLogActivity.ChangeEntry(2, "修复：Android14意见反馈上传图片闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项字数过多产生的排版问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：已归档的绑定分类计划不会正常显示数据"),
            UpdateLogActivity.ChangeEntry(2, "修复：在非时间轴视图点击复制全天功能会失效"),
            UpdateLogActivity.ChangeEntry(2, "修复：四象限日程视图中的按日程时间排序，只考虑了时间，没有考虑日期，导致排序不同日期的日程排序混乱"),
            UpdateLogActivity.ChangeEntry(2, "修复: 跨天的分类/标签计划会算到两天中"),

            // === v1.6.4 ===
            UpdateLogActivity.VersionHeader("v1.6.4", "20231105"),
            UpdateLogActivity.ChangeEntry(1, "优化：多选备注弹框增加历史备注关联"),
            UpdateLogActivity.ChangeEntry(1, "优化：计划-打卡数据详情页以打卡的周期进行天的分割，而非以打卡时间点进行天的分割"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计页、分类统计详情页，修改事件，不会刷新"),
            UpdateLogActivity.ChangeEntry(2, "修复：调整正在计时的弹框的起始时间，会出现时间重叠的数据"),
            UpdateLogActivity.ChangeEntry(2, "修复：连续勾选待办项小部件会出现多条"),
            UpdateLogActivity.ChangeEntry(2, "修复：计时页切换其他类型后不会刷新"),
            UpdateLogActivity.ChangeEntry(2, "修复：计划的自定义次数-不固定周期-每周/每月在相同周期的打卡不会累计"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计分类详情使用天数的日均和已过天数多日均计算问题"),

            // === v1.6.3 ===
            UpdateLogActivity.VersionHeader("v1.6.3", "20231014"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项支持和计时分类进行关联，类似创建多个计时模版，可以一键计时"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间轴-周视图和日视图，支持双指竖向放大缩小"),
            UpdateLogActivity.ChangeEntry(0, "新增：支持设置跨天的待办项，允许将起始时间大于结束时间，则表示跨天，例如设置23-1，则表示23点到次日1点"),
            UpdateLogActivity.ChangeEntry(0, "新增：日程视图支持显示跨天的待办项"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项支持设置全天的时间范围"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴-日程视图，时间重叠的待办项，将会拆成多行"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴-日视图，支持显示多行备注"),
            UpdateLogActivity.ChangeEntry(1, "优化：待办项时间选择器，改用表盘弹框"),
            UpdateLogActivity.ChangeEntry(1, "优化：多选模式下，长按大类选中所有小类"),
            UpdateLogActivity.ChangeEntry(1, "优化：大部分弹框的UI"),
            UpdateLogActivity.ChangeEntry(1, "优化：颜色选择器，滚动到颜色选中的地方"),
            UpdateLogActivity.ChangeEntry(2, "修复：合并事件的时候，标签未进行合并"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项小部件打钩会产生两个"),
            UpdateLogActivity.ChangeEntry(2, "修复：计划时间范围计算有误"),

            // === v1.6.2 ===
            UpdateLogActivity.VersionHeader("v1.6.2", "20230925"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划支持与分类和标签进行绑定。"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划新增不固定周期和无期限设置。"),
            UpdateLogActivity.ChangeEntry(1, "优化：重构计划、待办项、分类、标签 等编辑页。"),
            UpdateLogActivity.ChangeEntry(1, "优化：重构日期选择器，时间选择器。"),
            UpdateLogActivity.ChangeEntry(1, "优化：待办项和计划编辑页点击时间差值可以直接设置时长。"),
            UpdateLogActivity.ChangeEntry(1, "优化：点击专注页的分类弹出集成编辑弹框。"),
            UpdateLogActivity.ChangeEntry(2, "修复：一些闪退问题和显示问题。"),

            // === v1.6.1 ===
            UpdateLogActivity.VersionHeader("v1.6.1", "20230813"),
            UpdateLogActivity.ChangeEntry(0, "新增：支持自定义时间线视图[入口:时间线底栏按钮-弹框控制开关]"),
            UpdateLogActivity.ChangeEntry(0, "新增：晨间日志和夜晚总结支持发送flomo"),
            UpdateLogActivity.ChangeEntry(1, "优化：悬浮窗点击分类改用集成式编辑弹框"),
            UpdateLogActivity.ChangeEntry(1, "优化：备注关联弹窗按时间倒序排列"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间块新增锁定和编辑按钮，锁定后单击时间块可编辑备注标签等"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴待办项加一个+按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间块分类列表折叠按钮过小"),

            // === v1.5.9 ===
            UpdateLogActivity.VersionHeader("v1.5.9", "20230723"),
            UpdateLogActivity.ChangeEntry(2, "修复：分析模块的计算bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间线循环待办项按日程时间排序不准确的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项小部件可能触发的闪退问题"),

            // === v1.5.8 ===
            UpdateLogActivity.VersionHeader("v1.5.8", "20230717"),
            UpdateLogActivity.ChangeEntry(0, "新增：FlomoAPI，可以通过配置FlomoAPI将事件备注发送到Flomo中。"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项自定义显示排序功能，可以选择\"按日程时间、按名称顺序、按修改时间、按拖拽顺序\"进行正序或倒序的排序，[入口:时间线-轴/待办项右上角/待办项小部件右上角] 排序按钮。"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线-轴-待办项增加折叠按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：多分类通知栏左右箭头按钮从1次位移1个，改为1次位移5个。"),
            UpdateLogActivity.ChangeEntry(1, "优化：行为链继续添加行为时，保留上次编辑的时间"),

            // === v1.5.7 ===
            UpdateLogActivity.VersionHeader("v1.5.7", "20230530"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类通知栏"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计对比格式显示设置"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计自定义时间选择范围"),
            UpdateLogActivity.ChangeEntry(2, "修复：一个闪退问题"),

            // === v1.5.6 ===
            UpdateLogActivity.VersionHeader("v1.5.6", "20230504"),
            UpdateLogActivity.ChangeEntry(2, "修复：MIUI系统弹窗应用停止运行的的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：夏令时国家块、周时间显示错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：vivo小部件多分类添加无法显示"),

            // === v1.5.5 ===
            UpdateLogActivity.VersionHeader("v1.5.5", "20230415"),
            UpdateLogActivity.ChangeEntry(0, "新增：关闭历史备注联动开关[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：关闭时间轴常驻计时栏[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(2, "修复：vivo系统添加小部件无法正常显示"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项小部件完成后会将所有重复事件完成"),
            UpdateLogActivity.ChangeEntry(2, "修复：分析界面的数据刷新不及时"),
            UpdateLogActivity.ChangeEntry(2, "修复：时钟图数据不随大小类切换改变"),

            // === v1.5.4 ===
            UpdateLogActivity.VersionHeader("v1.5.4", "20230408"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项小部件"),
            UpdateLogActivity.ChangeEntry(1, "优化：计划支持输入小数点"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴的+号按钮以选中日期作为默认的日期"),
            UpdateLogActivity.ChangeEntry(1, "优化：事件列表日期加上星期几的显示"),
            UpdateLogActivity.ChangeEntry(2, "修复：夏令时国家时间显示错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：行为链添加行为会到其他行为链中的bug"),

            // === v1.5.3 ===
            UpdateLogActivity.VersionHeader("v1.5.3", "20230307"),
            UpdateLogActivity.ChangeEntry(0, "新增：备注框输入开头会自动匹配历史备注"),
            UpdateLogActivity.ChangeEntry(1, "优化：颜色选择器中经典色系颜色根据七彩色排序"),
            UpdateLogActivity.ChangeEntry(1, "优化：总结管理中展开所有文字，优化UI"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计标签切换大小类没有反应"),

            // === v1.5.2 ===
            UpdateLogActivity.VersionHeader("v1.5.2", "20230224"),
            UpdateLogActivity.ChangeEntry(0, "新增：日视图[入口：时间线-视图切换按钮-日视图]"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线底栏切换视图弹窗和单击底栏顺序切换开关[入口：主页-单击时间线底栏按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：分类弹框增加搜索框，增加快速创建通道"),
            UpdateLogActivity.ChangeEntry(1, "优化：一些显示的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：已知bug"),

            // === v1.5.1 ===
            UpdateLogActivity.VersionHeader("v1.5.1", "20230213"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间格式增加[隐藏计时秒单位]和[隐藏时长秒单位]开关（入口：个性化-时长显示格式）"),
            UpdateLogActivity.ChangeEntry(2, "修复：分类子类排序没有反应"),
            UpdateLogActivity.ChangeEntry(2, "修复：分类归档无法排序"),
            UpdateLogActivity.ChangeEntry(2, "修复：分析一天起始时间计算错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计显示空空如也时，点击筛选无反应"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计标签筛选失效"),
            UpdateLogActivity.ChangeEntry(2, "修复：夜间模式下，一些UI的显示问题"),

            // === v1.5.0 ===
            UpdateLogActivity.VersionHeader("v1.5.0", "20230126"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间显示格式增加：--:--:--[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签支持筛选[入口：统计-标签-右上角筛选按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：自定义分类和标签字体色->添加白字、黑字、跟随颜色自动变化字体色的设置选项[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：分析可以多选分类"),
            UpdateLogActivity.ChangeEntry(0, "新增：分析长按拖动排序"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类弹框的响应速度"),
            UpdateLogActivity.ChangeEntry(1, "优化：\"我的\"，\"统计\"等页面的UI"),
            UpdateLogActivity.ChangeEntry(1, "优化：事件编辑弹框拖动时长进度条，结束时间会实时跳动"),
            UpdateLogActivity.ChangeEntry(1, "优化：添加事件时也能选择[上尾]"),
            UpdateLogActivity.ChangeEntry(2, "修复：事件编辑弹框的时钟选择分钟没反应"),

            // === v1.4.8 ===
            UpdateLogActivity.VersionHeader("v1.4.8", "20230117"),
            UpdateLogActivity.ChangeEntry(0, "新增：分析模块[入口:统计-分析]"),
            UpdateLogActivity.ChangeEntry(2, "修复：两个闪退问题"),

            // === v1.4.7 ===
            UpdateLogActivity.VersionHeader("v1.4.7", "20221203"),
            UpdateLogActivity.ChangeEntry(0, "新增：集成编辑弹框加入拆分合并按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：集成编辑弹框分类加入颜色、加入当前编辑页码"),
            UpdateLogActivity.ChangeEntry(1, "优化：集成编辑弹框左右切换保存上页编辑的内容"),
            UpdateLogActivity.ChangeEntry(1, "优化：集成编辑弹框点击时长可以拖动滑块编辑时长"),
            UpdateLogActivity.ChangeEntry(1, "优化：启动APP时，悬浮窗初始化为上次退出时的大小"),
            UpdateLogActivity.ChangeEntry(2, "修复：计时页修改分类没刷新"),
            UpdateLogActivity.ChangeEntry(2, "修复：最后一个未记录倒序时没有实时刷新"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计切换为小类后查看大类详情仍包含小类的数据"),
            UpdateLogActivity.ChangeEntry(2, "修复：集成编辑弹框中的一些问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：一些闪退问题"),

            // === v1.4.6 ===
            UpdateLogActivity.VersionHeader("v1.4.6", "20221128"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间轴交互方式可在两种方式中选其一[入口：时间线-右上角三个点-时间轴交互方式]"),
            UpdateLogActivity.ChangeEntry(2, "修复：集成编辑弹窗在部分机型遮挡备注弹框的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：集成编辑弹窗翻页导致的闪退问题"),

            // === v1.4.5 ===
            UpdateLogActivity.VersionHeader("v1.4.5", "20221127"),
            UpdateLogActivity.ChangeEntry(0, "新增：轴视图右下角增加+号按钮，添加时间更直观"),
            UpdateLogActivity.ChangeEntry(0, "新增：事件编辑集成弹框，编辑事件更方便"),
            UpdateLogActivity.ChangeEntry(0, "新增：日程视图和周视图可以单击视图编辑事件。"),
            UpdateLogActivity.ChangeEntry(0, "新增：隐藏轴视图太阳图标开关[入口：时间线-右上角三个点]"),
            UpdateLogActivity.ChangeEntry(1, "优化：导出全天时间线记录时增加标签"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴未开始计时的时候，最后一条未记录动态刷新"),
            UpdateLogActivity.ChangeEntry(1, "优化：底栏加号图标修改为计时器图标"),
            UpdateLogActivity.ChangeEntry(1, "优化：块视图选择的时候，去掉选区不可超过正在计时的起始时间限制。"),
            UpdateLogActivity.ChangeEntry(2, "修复：翻页计时横屏状态没保存"),
            UpdateLogActivity.ChangeEntry(2, "修复：悬浮窗偶尔没有实时计时的bug"),

            // === v1.4.4 ===
            UpdateLogActivity.VersionHeader("v1.4.4", "20221106"),
            UpdateLogActivity.ChangeEntry(0, "新增：翻页计时器[入口：主页底栏+号-计时页-顶部翻页计时器图标]"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项完成后归档时间不准确"),
            UpdateLogActivity.ChangeEntry(2, "修复：小部件背景尺寸过大导致的小部件卡死现象"),
            UpdateLogActivity.ChangeEntry(2, "修复：刷NFC时当前计时背景颜色不对"),

            // === v1.4.3 ===
            UpdateLogActivity.VersionHeader("v1.4.3", "20221103"),
            UpdateLogActivity.ChangeEntry(0, "新增：列表和四象限均支持拖拽排序"),
            UpdateLogActivity.ChangeEntry(0, "新增：四象限支持跨象限拖拽"),
            UpdateLogActivity.ChangeEntry(0, "新增：四象限右上角新增加+号按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：导出文件添加标签"),
            UpdateLogActivity.ChangeEntry(1, "优化：待办项UI"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计折线图和堆叠图UI"),
            UpdateLogActivity.ChangeEntry(2, "修复：待办项设置完成时间时间显示不准确"),
            UpdateLogActivity.ChangeEntry(2, "修复：导入数据后待办的完成时间会重置"),
            UpdateLogActivity.ChangeEntry(2, "修复：长按多选事件不显示边框的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：当日有多个事件时不会自动滚到当前计时"),

            // === v1.4.2 ===
            UpdateLogActivity.VersionHeader("v1.4.2", "20221019"),
            UpdateLogActivity.ChangeEntry(2, "修复：可能出现多个悬浮窗的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：一个闪退问题"),

            // === v1.4.1 ===
            UpdateLogActivity.VersionHeader("v1.4.1", "20221018"),
            UpdateLogActivity.ChangeEntry(0, "新增：重构数据管理页"),
            UpdateLogActivity.ChangeEntry(0, "新增：本地外部目录数据备份，及循环备份功能（大幅保证数据安全，但需授权存储权限）"),
            UpdateLogActivity.ChangeEntry(0, "新增：服务器文件可以进行删除"),
            UpdateLogActivity.ChangeEntry(0, "新增：自定义块视图/周视图的底色[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：自定义预估时间提醒音效[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：用户注销"),
            UpdateLogActivity.ChangeEntry(2, "修复：悬浮窗在横屏时无法吸附至右边的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：夜间模式在部分机型上的显示问题"),

            // === v1.4.0 ===
            UpdateLogActivity.VersionHeader("v1.4.0", "20220926"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划增加拖动排序和归档"),
            UpdateLogActivity.ChangeEntry(0, "新增：轴视图-计划添加进度样式"),
            UpdateLogActivity.ChangeEntry(0, "新增：时长显示格式新增\"-分-秒\"和\"-m-s\"选项"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计筛选大类长按可以选中其下面所有的子类"),
            UpdateLogActivity.ChangeEntry(1, "优化：强制所有页面竖屏"),
            UpdateLogActivity.ChangeEntry(1, "优化：日程视图UI微调"),
            UpdateLogActivity.ChangeEntry(2, "修复：计划刷新不及时的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复：一些闪退的问题"),

            // === v1.3.9 ===
            UpdateLogActivity.VersionHeader("v1.3.9", "20220911"),
            UpdateLogActivity.ChangeEntry(0, "新增：针对日程视图的一系列交互，单击日程对应区域可快速添加、修改、完成待办项"),
            UpdateLogActivity.ChangeEntry(0, "新增：正在计时的事件可以修改起始时间"),
            UpdateLogActivity.ChangeEntry(0, "新增：周视图和块视图以及统计页可见正在计时的事件所占用的时间段"),
            UpdateLogActivity.ChangeEntry(1, "优化：日程视图UI微调，日程已完成的待办后面显示勾√"),
            UpdateLogActivity.ChangeEntry(2, "修复：重新开放待办项备注"),
            UpdateLogActivity.ChangeEntry(2, "修复：块和日程视图中的当前时间的指针位置显示不准确"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间块跨天的时候今天的数据仍在昨天"),

            // === v1.3.8 ===
            UpdateLogActivity.VersionHeader("v1.3.8", "20220827"),
            UpdateLogActivity.ChangeEntry(0, "新增：重复待办项[入口：待办项编辑页]"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间点和时间段待办项[入口：待办项编辑页]"),
            UpdateLogActivity.ChangeEntry(0, "新增：日程视图，时间段待办项可以与当前计时进行对比查看[入口：时间线-顶部视图按钮-日程]"),
            UpdateLogActivity.ChangeEntry(0, "新增：待办项归档，完成的待办项将自动归档。[入口：待办项-右上角归档按钮]"),
            UpdateLogActivity.ChangeEntry(1, "优化：当前计时项也计入到块/周/统计中"),
            UpdateLogActivity.ChangeEntry(1, "优化：日期视图完成的待办用绿色字体标识"),
            UpdateLogActivity.ChangeEntry(1, "优化：每个空白页补充对应的引导说明文字"),
            UpdateLogActivity.ChangeEntry(1, "优化：保留上次待办项列表和四象限的切换状态"),

            // === v1.3.7 ===
            UpdateLogActivity.VersionHeader("v1.3.7", "20220731"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签和分类新增一键配色[入口:事件类型/标签管理-右上角色盘按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：莫兰迪色系和马卡龙色系和支持自定义色系"),
            UpdateLogActivity.ChangeEntry(0, "新增：颜色选择弹框添加色系切换按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴倒序情况下与上/下一个合并与实际不符"),

            // === v1.3.6 ===
            UpdateLogActivity.VersionHeader("v1.3.6", "20220721"),
            UpdateLogActivity.ChangeEntry(2, "修复：停留在后台过长时间重启应用导致的闪退问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：块页面中选区时间显示不准确"),

            // === v1.3.5 ===
            UpdateLogActivity.VersionHeader("v1.3.5", "20220721"),
            UpdateLogActivity.ChangeEntry(0, "新增：自定义时长显示格式,增加时分秒,hms等格式[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(1, "优化：重构时间线，优化卡顿问题"),
            UpdateLogActivity.ChangeEntry(1, "优化：切换轴、块、周模式的选择方式"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间块增加当前时间标记"),
            UpdateLogActivity.ChangeEntry(1, "优化：周视图字体大小根据时间段的高度动态调整"),
            UpdateLogActivity.ChangeEntry(2, "修复：简略视图下，正序倒序时间会无法显示的bug"),

            // === v1.3.4 ===
            UpdateLogActivity.VersionHeader("v1.3.4", "20220718"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线增加\"周视图\"[入口：时间线顶部-\"块\"字按钮]。"),
            UpdateLogActivity.ChangeEntry(1, "优化：保存统计的大小类切换状态。"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间块拖动时可能会出现重叠时间的问题。"),

            // === v1.3.3 ===
            UpdateLogActivity.VersionHeader("v1.3.3", "20220711"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划模块完成今日打卡完可以继续打卡。"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类小部件新增是否实时刷新选项，关闭后，不会每秒刷新，也将不会出现频闪问题，可点击右上角刷新按钮进行刷新。[入口：多分类小部件-设置-实时刷新]"),
            UpdateLogActivity.ChangeEntry(2, "修复：语音播报偶尔没声音的问题。"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计选择分类去掉已归档的分类。"),

            // === v1.3.2 ===
            UpdateLogActivity.VersionHeader("v1.3.2", "20220706"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计筛选，可过滤分类，支持统计未记录和剩余时间。"),
            UpdateLogActivity.ChangeEntry(0, "新增：关闭计时悬浮窗发送一个通知，单击该通知恢复悬浮窗。"),
            UpdateLogActivity.ChangeEntry(1, "优化：点击事件弹框交互，点分类、标签、备注、时间段 直接弹出对应的修改弹框。"),
            UpdateLogActivity.ChangeEntry(2, "修复：完成一个计时事件统计不会刷新的bug。"),

            // === v1.3.1 ===
            UpdateLogActivity.VersionHeader("v1.3.1", "20220701"),
            UpdateLogActivity.ChangeEntry(0, "新增：计划模块[入口：我的-计划]"),
            UpdateLogActivity.ChangeEntry(0, "新增：1.按天/周/月周期添加计划，添加后的计划会出现在对应日期的时间线中。"),
            UpdateLogActivity.ChangeEntry(0, "新增：2.当天需要完成的计划打卡会用圆点标识在日历视图上。"),

            // === v1.3.0 ===
            UpdateLogActivity.VersionHeader("v1.3.0", "20220614"),
            UpdateLogActivity.ChangeEntry(0, "新增：「多分类计时小部件」的“分类背景”支持调节透明度"),
            UpdateLogActivity.ChangeEntry(2, "修复：归档父类，子类仍在某些列表中显示"),
            UpdateLogActivity.ChangeEntry(2, "修复：适配Android12"),

            // === v1.2.9 ===
            UpdateLogActivity.VersionHeader("v1.2.9", "20220612"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类小部件调整透明度，自定义背景，一行显示个数，自定义分类等等[入口：多分类小部件右上角-设置按钮]【注：大家可以试试自定义分类，看看还会不会有小部件闪烁的情况哦】"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计时间筛选弹框[入口：统计-日期范围按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：总结管理增加事件备注汇总和搜索功能"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签网格列表"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类/标签统计详情页日均算法新增除以已过天数[入口：分类/标签统计详情页-单击日均按钮切换]"),
            UpdateLogActivity.ChangeEntry(1, "优化：再次点击时间线回到今天，再点一次回到当前计时"),
            UpdateLogActivity.ChangeEntry(1, "优化：多选状态、悬浮窗透明度等UI微调"),
            UpdateLogActivity.ChangeEntry(2, "修复：某些情况下，白字显示不出来"),

            // === v1.2.8 ===
            UpdateLogActivity.VersionHeader("v1.2.8", "20220608"),
            UpdateLogActivity.ChangeEntry(0, "新增：悬浮窗支持调节透明度[入口：我的-悬浮窗-悬浮窗透明度]"),
            UpdateLogActivity.ChangeEntry(0, "新增：隐藏会员标志，保持一贯简洁[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(2, "修复：当前计时未开始时无法修改其他事件的时间"),
            UpdateLogActivity.ChangeEntry(2, "修复：部分机型选择颜色弹框无法滑动"),

            // === v1.2.7 ===
            UpdateLogActivity.VersionHeader("v1.2.7", "20220607"),
            UpdateLogActivity.ChangeEntry(0, "新增：会员系统"),
            UpdateLogActivity.ChangeEntry(2, "修复：归档事件仍在“块”列表中"),
            UpdateLogActivity.ChangeEntry(2, "修复：在事件过滤时间内点击完成会闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复：部分机型颜色列表无法滑动"),
            UpdateLogActivity.ChangeEntry(2, "修复：修改时间导致事件时间重叠的bug"),

            // === v1.2.6 ===
            UpdateLogActivity.VersionHeader("v1.2.6", "20220602"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间线的卡顿问题"),
            UpdateLogActivity.ChangeEntry(1, "优化：”块”界面微调"),
            UpdateLogActivity.ChangeEntry(2, "修复：修复小部件闪烁问题（疑似修复）"),
            UpdateLogActivity.ChangeEntry(2, "修复：修复无间隙计时偶尔失效问题（彻底修复）"),

            // === v1.2.5 ===
            UpdateLogActivity.VersionHeader("v1.2.5", "20220528"),
            UpdateLogActivity.ChangeEntry(0, "新增：多选编辑，时间线、统计、分类详情列表的事件均可长按进行多选编辑"),
            UpdateLogActivity.ChangeEntry(0, "新增：意见反馈可以添加图片了"),
            UpdateLogActivity.ChangeEntry(0, "新增：计时页屏幕常亮[入口：计时页-右上角灯泡按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线“块”模式可编辑分类栏宽度。[入口：时间线-块-右边分类栏头部”设置”按钮]"),
            UpdateLogActivity.ChangeEntry(1, "优化：热力图保留上次选中的分类"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计-行为分布支持大小类切换"),
            UpdateLogActivity.ChangeEntry(1, "优化：分类颜色选择后切换父类不影响其颜色"),
            UpdateLogActivity.ChangeEntry(1, "优化：今日时间线固定底部的时机优化"),
            UpdateLogActivity.ChangeEntry(2, "修复：完成一个事件未记录没有刷新"),

            // === v1.2.4 ===
            UpdateLogActivity.VersionHeader("v1.2.4", "20220522"),
            UpdateLogActivity.ChangeEntry(0, "新增：excel导出[入口：我的-数据管理-导出到外部目录]"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计热力图[入口：统计-日常-年]"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计大小类切换状态保存"),
            UpdateLogActivity.ChangeEntry(2, "修复：日历提醒失效"),

            // === v1.2.3 ===
            UpdateLogActivity.VersionHeader("v1.2.3", "20220518"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间线倒序的排版显示"),
            UpdateLogActivity.ChangeEntry(1, "优化：搜索、统计详情页事件列表的倒序的时间显示"),
            UpdateLogActivity.ChangeEntry(1, "优化：暂时去掉大号的计时通知栏"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计页UI微调"),
            UpdateLogActivity.ChangeEntry(2, "修复：继续尝试修复无间隙计时偶尔失效问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：一些顽固的bug"),

            // === v1.2.2 ===
            UpdateLogActivity.VersionHeader("v1.2.2", "20220517"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类小部件增加备字按钮，点击可以直接添加备注和标签。"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类小部件停止按钮。"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计详情页均线按照已过去的天数计算。"),
            UpdateLogActivity.ChangeEntry(2, "修复：在APP内增删分类，小组件中没有同步显示。"),
            UpdateLogActivity.ChangeEntry(2, "修复：NFC读卡时偶尔语音播报失效导致页面卡住。"),

            // === v1.2.1 ===
            UpdateLogActivity.VersionHeader("v1.2.1", "20220511"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签统计详情页[入口：统计-标签-底部标签列表]。"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴首次进入应用将自动定位到列表底部。"),
            UpdateLogActivity.ChangeEntry(2, "修复：夜间模式切换失效的问题。"),
            UpdateLogActivity.ChangeEntry(2, "修复：无间隙计时点完成时偶尔失效问题（疑似修复）。"),
            UpdateLogActivity.ChangeEntry(2, "修复：统计列表次数显示错误问题。"),

            // === v1.2.0 ===
            UpdateLogActivity.VersionHeader("v1.2.0", "20220508"),
            UpdateLogActivity.ChangeEntry(0, "新增：支持空白的NFC卡片写入。"),
            UpdateLogActivity.ChangeEntry(0, "新增：总结管理页（晨间日志和夜晚总结将汇总在这里）。[入口：我的-总结管理]"),
            UpdateLogActivity.ChangeEntry(1, "优化：语音播报已挪到个性化里面。"),
            UpdateLogActivity.ChangeEntry(1, "优化：未开启无间隙计时情况下，刷同类型的NFC卡将会停止。"),
            UpdateLogActivity.ChangeEntry(1, "优化：统计分类详情页的事件按时间倒序显示。"),
            UpdateLogActivity.ChangeEntry(2, "修复：用emoji作为分类名字时，首字显示乱码。"),
            UpdateLogActivity.ChangeEntry(2, "修复：隐藏后台失效问题。"),

            // === v1.1.9 ===
            UpdateLogActivity.VersionHeader("v1.1.9", "20220505"),
            UpdateLogActivity.ChangeEntry(0, "新增：NFC计时，可以通过识别NFC的方式开启一个计时[入口：我的-NFC]"),
            UpdateLogActivity.ChangeEntry(1, "优化：调整饼图的显示大小，增加百分比"),
            UpdateLogActivity.ChangeEntry(1, "优化：切换分类时将默认标签也一同设置"),
            UpdateLogActivity.ChangeEntry(1, "优化：“块”模式中选择一个分类后将默认标签也一同设置"),
            UpdateLogActivity.ChangeEntry(1, "优化：UI微调：背景色、分类选择框按钮、统计图间距等等"),
            UpdateLogActivity.ChangeEntry(2, "修复：未开启“无间隙计时”情况下，多分类小部件需点击两次才会开始计时"),
            UpdateLogActivity.ChangeEntry(2, "修复：已归档的分类仍出现在多分类计时小部件中"),

            // === v1.1.8 ===
            UpdateLogActivity.VersionHeader("v1.1.8", "20220501"),
            UpdateLogActivity.ChangeEntry(0, "新增：自定义主页底栏 [入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签归档，归档的标签将不会出现在标签选择框中 [入口：标签编辑页-右上角点击归档后可去-标签管理页右上角-归档按钮里查看]"),
            UpdateLogActivity.ChangeEntry(0, "新增：分类归档，描述同上类似"),
            UpdateLogActivity.ChangeEntry(1, "优化：事件备注标签选择框给标签后面加了一个删除按钮。"),
            UpdateLogActivity.ChangeEntry(1, "优化：重构计时器逻辑，提升计时稳定性"),
            UpdateLogActivity.ChangeEntry(1, "优化：删除事件分类的时候，如果其下面有事件，则可选择迁移或删除该分类下的事件"),
            UpdateLogActivity.ChangeEntry(1, "优化：删除标签的时候，如果其下有事件用过，则可选择是否用新标签代替"),
            UpdateLogActivity.ChangeEntry(1, "优化：标签管理页和标签编辑页的显示，样式优化，布局更紧凑"),
            UpdateLogActivity.ChangeEntry(2, "修复：悬浮窗备注不显示问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：标签选择框选择错乱问题。"),

            // === v1.1.7 ===
            UpdateLogActivity.VersionHeader("v1.1.7", "20220429"),
            UpdateLogActivity.ChangeEntry(0, "新增：事件标签（可以给事件添加标签，多维度为时间归类、分析）[入口：我的-标签管理]"),
            UpdateLogActivity.ChangeEntry(0, "新增：标签统计[入口：统计-顶部标签栏]"),
            UpdateLogActivity.ChangeEntry(0, "新增：事件类型与标签绑定（为分类添加默认标签）[入口：我的-分类管理-分类编辑页]"),
            UpdateLogActivity.ChangeEntry(1, "优化：搜索页，将小类加入分类筛选列表，支持标签搜索"),
            UpdateLogActivity.ChangeEntry(2, "修复：多分类计时小部件“事件过滤”无效的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：一些闪退的bug"),

            // === v1.1.6 ===
            UpdateLogActivity.VersionHeader("v1.1.6", "20220425"),
            UpdateLogActivity.ChangeEntry(2, "修复：多分类计时小部件完成后出现一个全天的事件。（因为这个问题比较严重，发一个紧急修复包，如果已经出现过这个问题的同学将那一个'全天'事件删掉就行了哦）"),

            // === v1.1.5 ===
            UpdateLogActivity.VersionHeader("v1.1.5", "20220424"),
            UpdateLogActivity.ChangeEntry(0, "新增：多分类计时小部件。（本来想把这个功能做成付费的，对接支付那边出了点问题，现在免费给大家用吧，希望大家能理解）"),
            UpdateLogActivity.ChangeEntry(0, "新增：悬浮窗“备”字按钮，可以在悬浮窗点击“备”字直接添加备注。"),
            UpdateLogActivity.ChangeEntry(0, "新增：小部件说明页。[入口：我的-小部件]。"),
            UpdateLogActivity.ChangeEntry(0, "新增：悬浮窗说明页。[入口：我的-悬浮窗]。"),
            UpdateLogActivity.ChangeEntry(1, "优化：2x2小部件字号调小。"),
            UpdateLogActivity.ChangeEntry(1, "优化：部分机型弹框底部被虚拟栏遮挡。"),
            UpdateLogActivity.ChangeEntry(2, "修复：完成后点击分类未修改成功的bug。"),

            // === v1.1.4 ===
            UpdateLogActivity.VersionHeader("v1.1.4", "20220419"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计支持大小类切换[入口：统计页-右上角大小类切换]"),
            UpdateLogActivity.ChangeEntry(0, "新增：选择分类弹框新增网格样式"),
            UpdateLogActivity.ChangeEntry(1, "优化：悬浮窗可以展开缩小"),
            UpdateLogActivity.ChangeEntry(1, "优化：将选择分类和选择行为集成到一个弹框中"),
            UpdateLogActivity.ChangeEntry(1, "优化：开始进行一个分类事件的时候，弹出弹框供选择"),
            UpdateLogActivity.ChangeEntry(1, "优化：搜索备注时，将关键字标红"),
            UpdateLogActivity.ChangeEntry(1, "优化：点击系统键盘回车触发搜索；弹出输入框键盘弹出"),
            UpdateLogActivity.ChangeEntry(1, "优化：饼图小一定数值隐藏字的显示"),

            // === v1.1.3 ===
            UpdateLogActivity.VersionHeader("v1.1.3", "20220416"),
            UpdateLogActivity.ChangeEntry(0, "新增：悬浮窗计时[入口：我的-悬浮窗]"),
            UpdateLogActivity.ChangeEntry(1, "优化：去掉语音播报失败提示"),
            UpdateLogActivity.ChangeEntry(2, "修复：小部件选择分类出现多个后台问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：计时页偶尔显示无分类问题"),

            // === v1.1.2 ===
            UpdateLogActivity.VersionHeader("v1.1.2", "20220409"),
            UpdateLogActivity.ChangeEntry(0, "新增：计时页添加“插入待办项到备注”按钮"),
            UpdateLogActivity.ChangeEntry(0, "新增：复制全天事件到剪贴板[入口：时间线右上角三个点按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增：时间线增加当前计时项[入口：当天时间线底部]"),
            UpdateLogActivity.ChangeEntry(0, "新增：无间隙计时，完成一次分类计时后自动开始下一次计时[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增：跟随系统字体大小变化[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(1, "优化：去掉你好，xxx"),
            UpdateLogActivity.ChangeEntry(1, "优化：计时页添加返回键"),
            UpdateLogActivity.ChangeEntry(1, "优化：支持与上/下一个”未记录”合并"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间轴输入框改成每日总结输入框的大小，备注和每日总结字数上限改为5000"),
            UpdateLogActivity.ChangeEntry(2, "修复：二级分类拖动排序每次拖动后不会自动展开"),
            UpdateLogActivity.ChangeEntry(2, "修复：隐藏通知栏，完成一个事件又会出现"),
            UpdateLogActivity.ChangeEntry(2, "修复：多级分类的饼图时间错误"),
            UpdateLogActivity.ChangeEntry(2, "修复：多及分类改为一级分类保存时无效"),
            UpdateLogActivity.ChangeEntry(2, "修复：夜间模式/白天模式 状态栏颜色显示同色问题"),

            // === v1.1.1 ===
            UpdateLogActivity.VersionHeader("v1.1.1", "20220404"),
            UpdateLogActivity.ChangeEntry(0, "新增：单个分类的分析统计详情页，多级分类对比查看更方便 [入口：点击统计底部列表任意分类]。"),
            UpdateLogActivity.ChangeEntry(0, "新增：统计列表增加上期对比（环比）功能，对比上期通分类耗时更方便清晰。"),
            UpdateLogActivity.ChangeEntry(0, "新增：帮助手册模块[入口：我的-帮助手册]"),
            UpdateLogActivity.ChangeEntry(1, "优化：大幅优化统计页的UI显示，添加均线，虚线网格，xy轴显示优化。"),
            UpdateLogActivity.ChangeEntry(1, "优化：默认显示夜间模式（可去”个性化”中自行修改为白天模式）"),
            UpdateLogActivity.ChangeEntry(1, "优化：时间格式（超过24小时用天表示）"),
            UpdateLogActivity.ChangeEntry(1, "优化：时钟图根据时间自动切换上午下午"),
            UpdateLogActivity.ChangeEntry(1, "优化：计时页长按分类弹出选择分类弹框"),
            UpdateLogActivity.ChangeEntry(1, "优化：完成的待办项置后"),
            UpdateLogActivity.ChangeEntry(2, "修复：点击一级分类，二级分类搜索不出来"),
            UpdateLogActivity.ChangeEntry(2, "修复：部分机型弹框底部显示空白问题"),
            UpdateLogActivity.ChangeEntry(2, "修复：时间选区超出合理范围"),

            // === v1.1.0 ===
            UpdateLogActivity.VersionHeader("v1.1.0", "20220330"),
            UpdateLogActivity.ChangeEntry(0, "新增:自动同步到服务器开关[入口：个性化]"),
            UpdateLogActivity.ChangeEntry(1, "优化:未记录加上下合并按钮"),
            UpdateLogActivity.ChangeEntry(1, "优化:UI细节"),

            // === v1.0.9 ===
            UpdateLogActivity.VersionHeader("v1.0.9", "20220327"),
            UpdateLogActivity.ChangeEntry(0, "新增:块状编辑时间，编辑时间超方便 [入口：时间线顶部(块)字按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增:日统计汇总饼状图"),
            UpdateLogActivity.ChangeEntry(1, "优化:搜索结果按时间倒序"),
            UpdateLogActivity.ChangeEntry(1, "优化:增强统计图列表可点击显示（ps：很多人好像不知道比例列表可以点击）"),

            // === v1.0.8 ===
            UpdateLogActivity.VersionHeader("v1.0.8", "20220322"),
            UpdateLogActivity.ChangeEntry(0, "新增:关闭通知栏开关[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:用户昵称设置"),
            UpdateLogActivity.ChangeEntry(1, "优化:通知栏的显示"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分机型打开弹框显示空白问题"),

            // === v1.0.7 ===
            UpdateLogActivity.VersionHeader("v1.0.7", "20220319"),
            UpdateLogActivity.ChangeEntry(0, "新增:搜索功能[入口:时间线右上角搜索按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增:通知模块和新版本更新公告功能"),
            UpdateLogActivity.ChangeEntry(0, "新增:更强大的颜色选择器，多级分类颜色统一色系更方便，支持颜色明度、透明度调节，自定义颜色"),
            UpdateLogActivity.ChangeEntry(0, "新增:快速记录，将计时页作为启动APP的第一个页面[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(2, "修复:开启日历提醒导致的卡顿问题"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分界面操作后未能即时刷新的问题"),

            // === v1.0.6 ===
            UpdateLogActivity.VersionHeader("v1.0.6", "20220312"),
            UpdateLogActivity.ChangeEntry(0, "新增:语音播报模块[入口:我的-语音播报]"),
            UpdateLogActivity.ChangeEntry(0, "新增:预估时间语音播报提醒[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:每日事件播报总结[入口:时间线-右上角三个点]"),
            UpdateLogActivity.ChangeEntry(0, "新增:预估时间日历提醒[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:自定义计时页壁纸[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:事件完成时震动反馈[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:自定义头像[入口:用户设置页]"),
            UpdateLogActivity.ChangeEntry(1, "优化:分类和行为链的备注可以为空"),
            UpdateLogActivity.ChangeEntry(2, "修复:修复同步到服务器异常的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复:修复部分情况下统计页卡死的情况"),

            // === v1.0.5 ===
            UpdateLogActivity.VersionHeader("v1.0.5", "20220308"),
            UpdateLogActivity.ChangeEntry(0, "新增:晨间日志和夜晚总结[入口:时间线页面]"),
            UpdateLogActivity.ChangeEntry(0, "新增:支持了老版本晨间日志和夜晚总结数据导入"),
            UpdateLogActivity.ChangeEntry(1, "优化:又双叒换logo了"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分机型点击修改时间闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复:事件类型修改完不刷新"),
            UpdateLogActivity.ChangeEntry(2, "修复:莫名产生多个任务同时进行的bug"),
            UpdateLogActivity.ChangeEntry(2, "修复:行为链只有一个数据时拖拽闪退"),

            // === v1.0.4 ===
            UpdateLogActivity.VersionHeader("v1.0.4", "20220305"),
            UpdateLogActivity.ChangeEntry(0, "新增:按日统计"),
            UpdateLogActivity.ChangeEntry(0, "新增:统计时钟图"),
            UpdateLogActivity.ChangeEntry(0, "新增:统计时间分布条形图"),
            UpdateLogActivity.ChangeEntry(0, "新增:忘记密码和密码重置"),
            UpdateLogActivity.ChangeEntry(0, "新增:隐藏后台功能[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(0, "新增:过滤指定秒以内的事件[入口:个性化]"),
            UpdateLogActivity.ChangeEntry(1, "优化:app的logo"),
            UpdateLogActivity.ChangeEntry(2, "修复:导入闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复:分类有时候突然消失的bug"),

            // === v1.0.3 ===
            UpdateLogActivity.VersionHeader("v1.0.3", "20220227"),
            UpdateLogActivity.ChangeEntry(1, "优化:事件时间的编辑弹框"),
            UpdateLogActivity.ChangeEntry(1, "优化:统计列表页的展示显示具体某天"),
            UpdateLogActivity.ChangeEntry(1, "优化:app的logo"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分机型的闪退问题"),

            // === v1.0.2 ===
            UpdateLogActivity.VersionHeader("v1.0.2", "20220222"),
            UpdateLogActivity.ChangeEntry(0, "新增:未记录快速编辑功能[入口:时间线-右上角三个点按钮-显示未记录]"),
            UpdateLogActivity.ChangeEntry(0, "新增:时间轴倒序/复制粘贴某天事件等功能[入口:时间线-右上角三个点按钮]"),
            UpdateLogActivity.ChangeEntry(0, "新增:事件可以与上个或下个事件合并[入口:时间线-单击某项事件-与上一个合并]"),
            UpdateLogActivity.ChangeEntry(1, "优化:事件编辑时间范围调整为上一个事件的开始至下个事件的结束"),
            UpdateLogActivity.ChangeEntry(2, "修复:通知栏一直响的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复:不同时区时间线显示混乱"),
            UpdateLogActivity.ChangeEntry(2, "修复:填入备注时闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分机型弹不出权限申请弹框"),

            // === v1.0.1 ===
            UpdateLogActivity.VersionHeader("v1.0.1", "20220214"),
            UpdateLogActivity.ChangeEntry(1, "优化:字体大小不随系统改变"),
            UpdateLogActivity.ChangeEntry(1, "优化:导入旧版数据体验->入口已挪到\"数据管理页\"里面"),
            UpdateLogActivity.ChangeEntry(1, "优化:注册登录页的体验"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分机型进入app闪退"),
            UpdateLogActivity.ChangeEntry(2, "修复:通知栏声音一直响的问题"),
            UpdateLogActivity.ChangeEntry(2, "修复:部分手机计时页的数字不会走"),

            // === v1.0.0 ===
            UpdateLogActivity.VersionHeader("v1.0.0", "20220213"),
            UpdateLogActivity.ChangeEntry(0, "新增:用户系统，数据云端存储"),
            UpdateLogActivity.ChangeEntry(0, "新增:统计图增加折线图和条形图"),
            UpdateLogActivity.ChangeEntry(0, "新增:夜间模式"),
            UpdateLogActivity.ChangeEntry(0, "新增:行为链模块，用日程方式记录时间，即：完成一项自动开始下一项"),
            UpdateLogActivity.ChangeEntry(0, "新增:小部件，记录更方便"),
            UpdateLogActivity.ChangeEntry(1, "优化:任务未开始时也可以点击通知栏切换类型")
        )
    }
}
