package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DySmsTemplate;

/**
 * Stand-in for the DONG_YANG platform's Dubbo SMS template service.
 */
public interface IDySmsTemplateProviderService {

    /** The template of a DySmsTemplateTypeEnum value, or null. */
    DySmsTemplate getOneByType(Integer type);
}
