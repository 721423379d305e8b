package unnamed

/**
 * 持有 kotlin 反射描述符的对象
 */
interface DescriptorHolder
