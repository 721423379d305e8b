/*
 * Restricts FastJSON output for one StatisticsJsonBean subclass to the property names given by
 * @JSONField annotations on its declared fields, leaving objects of other types untouched. The
 * constructor builds the include set once, and apply is then called for each property during
 * serialization.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsJsonBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * FastJSON序列化属性过滤器实现
 * 支持包含(includes)和排除(excludes)字段的过滤规则
 */
public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * 包含字段名集合
     */
    private final Set<String> includedNames;

    /**
     * 排除字段名集合
     */
    private final Set<String> excludedNames;

    /**
     * 目标类类型，用于确定应用过滤规则的对象类型
     */
    private final Class<?> targetClass;

    /**
     * 构造函数
     *
     * @param targetClass 目标类类型，过滤规则将应用于此类型对象
     */
    public JsonFieldFilter(Class<? extends StatisticsJsonBean> targetClass) {
        this.includedNames = new HashSet<>();
        this.excludedNames = new HashSet<>();
        this.targetClass = targetClass;
        // getDeclaredFields skips inherited fields, so superclass annotations add no names.
        // Example: field a with @JSONField(name = "x") and field b without one give {"x"}, so
        // property b is dropped.
        Field[] declaredFields = targetClass.getDeclaredFields();
        for (Field field : declaredFields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            // Fields without the annotation add nothing.
            if (annotation != null){
                includedNames.add(annotation.name());
            }
        }
    }

    /**
     * 应用属性过滤规则
     *
     * @param serializer 序列化器
     * @param object 当前处理的对象
     * @param name 属性名称
     * @return true表示包含该属性，false表示排除该属性
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        if(object == null){
            return true;
        }
        // 如果设置了目标类且当前对象不是该类型，则默认包含所有属性
        if (targetClass != null && !targetClass.isInstance(object)) {
            return true;
        }
        // 检查属性名是否在排除列表中
        if (excludedNames.contains(name)) {
            return false;
        }
        // 如果设置了包含列表且不为空，则只包含在列表中的属性
        if (includedNames.size() != 0 && !includedNames.contains(name)) {
            return false;
        }

        return true;
    }

}
