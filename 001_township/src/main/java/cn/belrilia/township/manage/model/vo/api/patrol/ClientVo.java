/*
 * Serializable Lombok data class with no fields other than serialVersionUID.
 */
package cn.belrilia.township.manage.model.vo.api.patrol;

import java.io.Serializable;

import lombok.Data;

/**
 * 在线监测客户端
 */
@Data
public class ClientVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
