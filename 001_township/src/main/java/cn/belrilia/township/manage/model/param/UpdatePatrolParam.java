/*
 * Serializable Lombok data holder that groups a patrol-info update and a patrol-item update into
 * one request.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdatePatrolParam implements Serializable {

	private static final long serialVersionUID = -3679610243145332576L;
	
	private UpdatePatrolInfoParam patrolInfoParam;
	private UpdatePatrolItemParam patrolItemParam;
}
