package unnamed;

/**
 * 把图表数值换算为绘制区域中的像素坐标（渲染器持有它）
 */
public class ChartTransformer {
}
